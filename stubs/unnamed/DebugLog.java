// Stands in for a logging helper (android.util.Log).
package unnamed;

import android.util.Log;

public final class DebugLog {
	public static void warn(String message) {
		Log.w("DebugLog", message);
	}
}
