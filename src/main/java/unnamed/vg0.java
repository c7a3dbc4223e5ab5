package unnamed;

import android.app.Activity;

// The app's consent-update success listener (mode 4): ends the consent gathering.
public final class vg0 implements Runnable {
    private final r6 onConsentDone;

    public vg0(Activity activity, int mode, r6 onConsentDone) {
        this.onConsentDone = onConsentDone;
    }

    // The consent stand-in never requires a consent form, so gathering ends with no error.
    @Override
    public void run() {
        onConsentDone.accept(null);
    }
}
