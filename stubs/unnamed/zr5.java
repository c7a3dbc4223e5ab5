// Stands in for the consent SDK's background consent-information request.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class zr5 implements Runnable {
    private final Activity activity;
    private final Runnable onSuccess;

    // The stand-in's request cannot fail, so onFailure is never called.
    public zr5(int mode, e56 executorHolder, Activity activity, me8 params, Runnable onSuccess,
            Consumer<Object> onFailure, boolean tagged) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        // No consent service to ask: the stand-in answers that consent is not required.
        activity.getSharedPreferences(xd9.PREFS, Context.MODE_PRIVATE).edit()
                .putInt(xd9.STATUS, xd9.NOT_REQUIRED).commit();
        new Handler(Looper.getMainLooper()).post(onSuccess);
    }
}
