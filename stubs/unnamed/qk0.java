// Stands in for Compose's ComposableLambdaImpl: holds the content block that builds the views into a host.
package unnamed;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class qk0 {
    private final Function1<? super ViewGroup, Unit> block;

    public qk0(int key, Function1<? super ViewGroup, Unit> block, boolean tracked) {
        this.block = block;
    }

    void a(ViewGroup host) {
        block.invoke(host);
    }
}
