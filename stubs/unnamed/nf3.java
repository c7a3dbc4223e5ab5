// Stands in for androidx.core's NotificationCompat.Builder; a() builds a real android.app.Notification.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.graphics.drawable.IconCompat;

public final class nf3 {
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public IconCompat h;
    private final Context context;
    private final String channelId;
    private Style style;

    public nf3(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // Notification.Builder limits text lengths itself.
    public static CharSequence b(CharSequence text) {
        // Returns the text unchanged, unlike NotificationCompat, which cuts it to 5120 characters.
        return text;
    }

    public void c(int flag, boolean set) {
        s.flags = set ? s.flags | flag : s.flags & ~flag;
    }

    public void d(Style style) {
        this.style = style;
    }

    public Notification a() {
        // This constructor needs API 26, unlike NotificationCompat.Builder, which also builds on
        // older releases.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon).setContentTitle(e).setContentText(f).setContentIntent(g);
        if (h != null) {
            builder.setLargeIcon(h.toIcon(context));
        }
        if (style != null) {
            builder.setStyle(style.a());
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }

    // Stands in for NotificationCompat.Style: b the summary text, shown when c.
    public abstract static class Style {
        public CharSequence b;
        public boolean c;

        abstract Notification.Style a();
    }
}
