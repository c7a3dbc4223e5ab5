// Stands in for androidx.activity.result.contract.ActivityResultContracts.RequestPermission (mode 11, the only one used).
package unnamed;

import android.content.pm.PackageManager;

public final class v42 {
    public v42(int mode) {
    }

    String[] a(Object permission) {
        return new String[] {(String) permission};
    }

    // True when the one permission asked for was granted; an empty answer (a cancelled request) is a denial.
    Object b(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
