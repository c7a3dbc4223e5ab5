package unnamed;

import android.app.Activity;

// The app's consent-update success listener (mode 4): ends the consent gathering.
public final class ConsentUpdateSuccessListener implements Runnable {
    private final ConsentListener onConsentDone;

    public ConsentUpdateSuccessListener(Activity activity, int mode, ConsentListener onConsentDone) {
        this.onConsentDone = onConsentDone;
    }

    // The consent stand-in never requires a consent form, so gathering ends with no error.
    @Override
    public void run() {
        onConsentDone.accept(null);
    }
}
