package unnamed;

import android.app.Activity;

// The app's ad-consent manager: the activity it serves and that app's consent information.
public final class GoogleMobileAdsConsentManager {
    public final Activity activity;
    public final xd9 consentInformation;

    public GoogleMobileAdsConsentManager(Activity activity) {
        this.activity = activity;
        this.consentInformation = new xd9(activity.getApplicationContext());
    }
}
