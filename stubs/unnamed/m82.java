// Stands in for androidx.core.content.ContextCompat (permission check).
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class m82 {
    private m82() {
    }

    public static int k(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
