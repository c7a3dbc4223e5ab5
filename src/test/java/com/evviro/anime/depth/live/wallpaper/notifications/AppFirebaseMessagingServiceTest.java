/*
 * Passes push intents directly to the messaging service's handleIntent under Robolectric and
 * inspects what the shadow notification manager holds. Setup grants the notification permission.
 * deliver builds the intent from key-value pairs and picks the newest notification by its when
 * time. The tests cover notification keys and their plain data fallbacks, the default title, and
 * the permission check. They also cover image download over HTTPS with a size limit and a refusal
 * of plain http.
 */
package com.evviro.anime.depth.live.wallpaper.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import com.evviro.anime.depth.live.wallpaper.MainActivity;
import com.evviro.anime.depth.live.wallpaper.R;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppFirebaseMessagingService service;
    private ShadowNotificationManager posted;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        posted = shadowOf(app.getSystemService(NotificationManager.class));
    }

    /** Delivers extras as the push service does and returns the last posted notification. */
    private Notification deliver(String... extras) {
        SystemClock.sleep(1); // the time is the notification id: one message a millisecond
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Arguments must come in key, value pairs; each even index is a key and the following
        // index is its value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        service.handleIntent(intent);
        // Returns the newest notification by when, or null if none was ever posted. If this
        // message posted nothing, it returns an earlier notification, so tests also check
        // posted.size().
        return posted.getAllNotifications().stream().max(Comparator.comparingLong(n -> n.when)).orElse(null);
    }

    @Test
    public void messageBecomesNotificationOpeningTheApp() {
        Notification n = deliver("gcm.notification.title", "New wallpapers", "gcm.notification.body", "Ten more", "url", "https://example.org/w");
        assertEquals(1, posted.size());
        assertEquals("New wallpapers", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten more", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        // The auto-cancel bit must be set in flags, so tapping the notification dismisses it.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        // Posting creates the channel the notification names.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
        // The tap intent must open MainActivity and pass on the message's url extra.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://example.org/w", opens.getStringExtra("url"));
    }

    @Test
    public void fallbacksAndPermission() {
        // Plain title and body keys are used when the notification keys are absent.
        Notification n = deliver("title", "Data title", "body", "Data body");
        assertEquals("Data title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Data body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        n = deliver("body", "No title");
        // With no title key at all, the app name is used as the title.
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A message with a title but no body posts nothing, so the count stays at 2 from the two
        // messages above.
        deliver("gcm.notification.title", "No body");
        assertEquals(2, posted.size());
        // After a denial, further messages post nothing, so the count stays at 2.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver("title", "Denied", "body", "Denied");
        assertEquals(2, posted.size());
    }

    @Test
    public void imageLinkGivesPictureStyleElseBigText() throws Exception {
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        // Trusts the test's self-made certificate through HttpsURLConnection's default socket
        // factory, so the download from the local HTTPS server can succeed.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
        try (MockWebServer server = new MockWebServer()) {
            server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            String link = "https://127.0.0.1:" + server.getPort() + "/a.png";
            // The app's own notification icon file serves as a real PNG, which is why the large
            // icon is 24 pixels wide.
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_notification.png"));
            server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
            Notification n = deliver("gcm.notification.body", "Picture", "gcm.notification.image", link);
            assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
            // The downloaded image also becomes the large icon.
            assertEquals(24, n.getLargeIcon().getBitmap().getWidth());
            // Padding the same PNG brings the body to 2,000,001 bytes. The service does not use it
            // and falls back to big text.
            server.enqueue(new MockResponse().setBody(new Buffer().write(png).write(new byte[2_000_001 - png.length])));
            n = deliver("gcm.notification.body", "Too big", "gcm.notification.image", link);
            assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
            // A plain http link is never fetched: the server's request count stays at 2, from the
            // two https messages.
            n = deliver("gcm.notification.body", "Plain http", "gcm.notification.image", link.replace("https:", "http:"));
            assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertEquals(2, server.getRequestCount());
        }
    }
}
