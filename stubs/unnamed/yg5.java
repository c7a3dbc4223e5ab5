// Stands in for an SDK initialisation with the application context; there is no service to start.
package unnamed;

import android.content.Context;

public final class yg5 {
    private yg5() {
    }

    public static void D(Context context) {
    }
}
