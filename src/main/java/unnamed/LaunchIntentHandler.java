package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

// The app's launch-intent handler: a "url" extra (as a notification sets it) is opened in a browser.
public final class LaunchIntentHandler {
    private LaunchIntentHandler() {
    }

    public static void handle(Activity activity, Intent intent) {
        String url = intent.getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
