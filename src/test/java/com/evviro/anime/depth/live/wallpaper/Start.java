/*
 * Launches the main screen against a local ApiServer and waits for its three server-filled
 * sections. It prints each section's entries and saves a screenshot. It then runs the wallpaper
 * engine on a 1080x1920 bitmap and saves its frame. Finally it delivers one push message and
 * prints the notifications that were posted. All images go under target/screenshots, and
 * awaitLayers is also used by the wallpaper engine test.
 */
package com.evviro.anime.depth.live.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import com.evviro.anime.depth.live.wallpaper.notifications.AppFirebaseMessagingService;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;
import server.ApiServer;

/** Not a test: starts the app under Robolectric (mvn -q test -Dtest=Start) and saves what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The section headings come from resources. Entries are found by their position between
        // these headings in the text list.
        String banners = activity.getString(R.string.banners), categories = activity.getString(R.string.categories),
                apps = activity.getString(R.string.explore);
        // Each list fills in one pass, so all are complete once each section holds an entry.
        MainActivityTest.await(() -> {
            List<String> t = MainActivityTest.texts(activity);
            // Each heading needs at least one entry before the next heading, and the apps heading
            // must not be last. If a heading is missing, indexOf gives -1. For example, with no
            // banner heading, -1+1=0, so any categories index above 0 passes.
            return t.indexOf(categories) > t.indexOf(banners) + 1 && t.indexOf(apps) > t.indexOf(categories) + 1
                    && t.indexOf(apps) < t.size() - 1;
        });
        List<String> shown = MainActivityTest.texts(activity);
        List<String> bannerTitles = new ArrayList<>();
        // Takes every second text after the banner heading, because each banner row shows a title
        // followed by a subtitle.
        for (int i = shown.indexOf(banners) + 1; i < shown.indexOf(categories); i += 2) bannerTitles.add(shown.get(i));
        System.out.println("Start: banners shown: " + bannerTitles);
        System.out.println("Start: categories shown: " + shown.subList(shown.indexOf(categories) + 1, shown.indexOf(apps)));
        System.out.println("Start: apps shown: " + shown.subList(shown.indexOf(apps) + 1, shown.size()));
        View root = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Measures and lays out the decor view at exactly the display size before drawing, so the
        // bitmap holds the full screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap main = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(main));
        System.out.println("Start: main screen -> " + save(main, "main.png"));
        // The server is only needed until the main screen is captured.
        server.stop();

        ClockLiveWallpaperService service = Robolectric.buildService(ClockLiveWallpaperService.class).create().get();
        ClockLiveWallpaperService.ClockWallpaperEngine engine = (ClockLiveWallpaperService.ClockWallpaperEngine) service.onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 1920);
        engine.onCreate(holder);
        awaitLayers(engine);
        // Reports the surface size and idles the looper, so the engine draws a 1080x1920 frame
        // before the bitmap is saved.
        engine.onSurfaceChanged(holder, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Start: wallpaper frames drawn=" + holder.frames + " -> " + save(holder.bitmap, "wallpaper.png"));
        engine.onDestroy();

        // Granted first; the messaging service test shows that a denied permission posts nothing.
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.notification.title", "New wallpapers")
                .putExtra("gcm.notification.body", "Fresh depth wallpapers are waiting for you");
        // Delivers the push intent through startCommand, then polls until at least one
        // notification is posted.
        Robolectric.buildService(AppFirebaseMessagingService.class, push).create().startCommand(0, 1);
        ShadowNotificationManager posted = shadowOf(service.getSystemService(NotificationManager.class));
        MainActivityTest.await(() -> posted.size() > 0);
        for (Notification n : posted.getAllNotifications()) {
            System.out.println("Start: notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** Idles the main looper until the engine has installed its layers. */
    static void awaitLayers(ClockLiveWallpaperService.ClockWallpaperEngine engine) throws InterruptedException {
        // Uses the shared await, so after about 30 seconds it returns even if loading has not
        // finished.
        MainActivityTest.await(() -> !engine.isLoading().get());
    }

    /**
     * Writes a PNG at quality 100, creating the folder if needed and overwriting any earlier file.
     * Returns the file so callers can print its path.
     */
    static File save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target/screenshots/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
