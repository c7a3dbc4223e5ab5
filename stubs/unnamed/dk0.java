// Stands in for androidx.activity.ComponentActivity: its permission-request registration, on the plain framework Activity.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.function.Consumer;

public class dk0 extends Activity {
    private final ArrayList<j6> launchers = new ArrayList<>();

    // Registers a request; its launcher's index is the request code the answer comes back with.
    public final j6 j(v42 contract, Consumer<Object> callback) {
        j6 launcher = new j6(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode < launchers.size()) {
            j6 launcher = launchers.get(requestCode);
            launcher.callback.accept(launcher.contract.b(grantResults));
        }
    }
}
