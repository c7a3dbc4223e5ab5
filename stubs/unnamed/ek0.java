// Stands in for androidx.activity.compose's default content layout params.
package unnamed;

import android.view.ViewGroup;

public final class ek0 {
    public static final ViewGroup.LayoutParams a =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private ek0() {
    }
}
