// Stands in for NotificationCompat.BigTextStyle: d the expanded text.
package unnamed;

import android.app.Notification;

public final class mf3 extends nf3.Style {
    public CharSequence d;

    @Override
    Notification.Style a() {
        Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(d);
        if (c) {
            style.setSummaryText(b);
        }
        return style;
    }
}
