// Stands in for an ads-SDK startup call made with the activity; there is no ad service to start.
package unnamed;

import android.app.Activity;

public final class t6 {
    private t6() {
    }

    public static void b(Activity activity) {
    }
}
