package unnamed;

import android.app.Activity;

// The app's ad-consent manager: the activity it serves (w) and that app's consent information (x).
public final class hd2 {
    public final Activity w;
    public final xd9 x;

    public hd2(Activity activity) {
        this.w = activity;
        this.x = new xd9(activity.getApplicationContext());
    }
}
