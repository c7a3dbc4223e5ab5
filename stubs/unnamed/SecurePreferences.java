// Stands in for keystore-encrypted preferences: a private preferences file (no device keystore here).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecurePreferences {
    private final SharedPreferences prefs;

    public SecurePreferences(Context context) {
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
