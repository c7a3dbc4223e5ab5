// Stands in for androidx.activity.result.ActivityResultLauncher: launches a permission request through the activity.
package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

public final class j6 {
    private final Activity activity;
    private final int requestCode;
    final v42 contract;
    final Consumer<Object> callback;

    j6(Activity activity, int requestCode, v42 contract, Consumer<Object> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Calls Activity.requestPermissions directly, unlike the real launcher, which goes through the
     * activity's result registry.
     */
    public void a(Object input) {
        activity.requestPermissions(contract.a(input), requestCode);
    }
}
