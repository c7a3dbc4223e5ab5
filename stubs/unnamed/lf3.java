// Stands in for NotificationCompat.BigPictureStyle: d the picture, e the large icon when expanded (set when f).
package unnamed;

import android.app.Notification;

import androidx.core.graphics.drawable.IconCompat;

public final class lf3 extends nf3.Style {
    public IconCompat d;
    public IconCompat e;
    public boolean f;

    @Override
    Notification.Style a() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(d != null ? d.getBitmap() : null);
        if (f) {
            style.bigLargeIcon(e != null ? e.getBitmap() : null);
        }
        if (c) {
            style.setSummaryText(b);
        }
        return style;
    }
}
