/*
 * Turns each incoming push message into a system notification that opens MainActivity. Title and
 * body come from the notification payload first and from the data map second. The title falls back
 * to the app name, while a message with no body is dropped. An optional data url is passed to the
 * activity as an extra. An optional image link may be downloaded to show a picture style;
 * otherwise a big-text style is used.
 */
package com.evviro.anime.depth.live.wallpaper.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.evviro.anime.depth.live.wallpaper.MainActivity;
import com.evviro.anime.depth.live.wallpaper.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import unnamed.a64;
import unnamed.lf3;
import unnamed.mf3;
import unnamed.nf3;
import unnamed.z54;

public final class AppFirebaseMessagingService extends FirebaseMessagingService {
    public static final Companion Companion = new Companion();

    // The companion object; it holds nothing.
    public static final class Companion {
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void c(a64 remoteMessage) {
        z54 titleSource = remoteMessage.c();
        String title = titleSource != null ? titleSource.a : null;
        if (title == null) {
            title = remoteMessage.b().get("title");
        }
        if (title == null) {
            title = getString(R.string.app_name);
        }
        z54 bodySource = remoteMessage.c();
        String body = bodySource != null ? bodySource.b : null;
        if (body == null) {
            body = remoteMessage.b().get("body");
            if (body == null) {
                return;
            }
        }
        String url = remoteMessage.b().get("url");
        // On API 33 and later the notification is posted only when POST_NOTIFICATIONS is granted
        // otherwise the message is silently ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (url != null) {
                intent.putExtra("url", url);
            }
            // The current time, cast to int, serves as the request code, so successive
            // notifications normally get distinct PendingIntents that each carry their own url
            // extra.
            PendingIntent activity = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            z54 imageSource = remoteMessage.c();
            Bitmap bitmap = null;
            String imageUrl = imageSource != null ? imageSource.c : null;
            Uri imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;
            if (imageUri != null) {
                String imageLink = imageUri.toString();
                // Only HTTPS images are loaded, and only when they are at most about 2 MB
                if (imageLink != null && StringsKt.startsWith(imageLink, "https://", false)) {
                    try {
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(imageLink).openConnection();
                        // Connect and read limits of 5 and 8 seconds keep a slow image host from
                        // delaying the notification for long.
                        httpURLConnection.setConnectTimeout(5000);
                        httpURLConnection.setReadTimeout(8000);
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            byte[] bytes = ByteStreamsKt.readBytes(inputStream);
                            // Example: a 2,500,000-byte response yields no bitmap, and the
                            // notification falls back to text; BitmapFactory can also return null
                            // for bytes it cannot decode.
                            bitmap = bytes.length > 2000000 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } catch (Throwable t) {
                            // When reading fails, the stream and the error are passed to closeFinally and
                            // the error is rethrown, so the outer catch ends with no bitmap.
                            CloseableKt.closeFinally(inputStream, t);
                            throw t;
                        }
                        inputStream.close();
                    } catch (Exception ignored) {
                        bitmap = null;
                    }
                }
            }
            nf3 builder = new nf3(this, "app_updates_channel");
            builder.s.icon = R.drawable.ic_notification;
            builder.e = nf3.b(title);
            builder.f = nf3.b(body);
            builder.c(Notification.FLAG_AUTO_CANCEL, true);
            builder.g = activity;
            // The same bitmap serves as both the large icon and the expanded picture, and the body
            // text is also set on the picture style.
            if (bitmap != null) {
                builder.h = IconCompat.createWithBitmap(bitmap);
                lf3 style = new lf3();
                style.d = IconCompat.createWithBitmap(bitmap);
                style.e = null;
                style.f = true;
                style.b = nf3.b(body);
                style.c = true;
                builder.d(style);
            } else {
                mf3 textStyle = new mf3();
                textStyle.d = nf3.b(body);
                builder.d(textStyle);
            }
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel("app_updates_channel", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
                // The time-based id adds a new notification instead of replacing the previous one;
                // nothing is posted when the manager is unavailable.
                notificationManager.notify((int) System.currentTimeMillis(), builder.a());
            }
        }
    }
}
