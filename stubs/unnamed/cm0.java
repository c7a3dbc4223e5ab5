// Stands in for Compose's ComposeView: a plain view host whose content is rebuilt on each setContent.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class cm0 extends FrameLayout {
    public cm0(Context context) {
        super(context);
    }

    // Views have no composition to join: the parent context is not used.
    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(qk0 content) {
        removeAllViews();
        content.a(this);
    }
}
