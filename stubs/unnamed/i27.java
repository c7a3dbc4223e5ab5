// Stands in for the consent SDK's debug-settings builder; the stand-in applies no debug settings.
package unnamed;

import android.content.Context;

public final class i27 {
    public i27(Context context, int mode) {
    }

    public oa6 m() {
        return new oa6();
    }
}
