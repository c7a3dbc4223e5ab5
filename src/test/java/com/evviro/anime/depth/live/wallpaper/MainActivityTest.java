/*
 * Robolectric tests of the main screen, run against a local ApiServer that is started and stopped
 * around each test. The await helper polls the main looper until a condition holds. Other helpers
 * collect the text of every TextView under the window's decor view, so content that arrives from
 * the server later can be waited for and found by its label. The tests cover the server-filled
 * lists and the activities their taps start. They also cover the url extra, which opens only once,
 * and the notification permission prompt, which depends on ad consent.
 */
package com.evviro.anime.depth.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import server.ApiServer;
import unnamed.GoogleMobileAdsConsentManager;
import unnamed.ti1;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each round idles the looper and sleeps 10 ms, for at most 3000 rounds (about 30 seconds),
     * then idles once more. On timeout it returns without failing, so callers must assert the
     * condition themselves afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first walk that adds a view before its children, so the list follows layout tree
     * order. A view that is both a TextView and a ViewGroup is added and also searched.
     */
    static List<TextView> textViews(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Texts in layout tree order; Start finds section entries by their position after the headings
     * in this list.
     */
    static List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(activity.getWindow().getDecorView(), new ArrayList<>())) texts.add(view.getText().toString());
        return texts;
    }

    /**
     * Matches the whole text exactly and returns the first match in tree order; if nothing
     * matches, the test fails with the missing text.
     */
    private static TextView find(MainActivity activity, String text) {
        for (TextView view : textViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view.getText().toString().equals(text)) return view;
        }
        throw new AssertionError("not shown: " + text);
    }

    @Test
    public void launchShowsServerContentOpensChooserAndAppLinksAndReportsBannerTaps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for entries from each list, then asserts the full set, so a failure prints
        // everything that is shown.
        await(() -> texts(activity).containsAll(List.of("Go Pro", "City", "Anime Sky")));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Go Pro", "All depth wallpapers, no ads", "New this week", "Anime", "Nature", "City", "Depth Clock Pro")));

        // The set-wallpaper button must start the live-wallpaper chooser with
        // ClockLiveWallpaperService preselected.
        find(activity, activity.getString(R.string.set_wallpaper)).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, ClockLiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));
        // Tapping an app entry opens that app's store link with ACTION_VIEW.
        find(activity, "Anime Sky").performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.animesky"), app.getData());

        ((View) find(activity, "New this week").getParent()).performClick();
        // The tap goes to the parent of the banner title. Only b2's count on the server rises, and
        // b1 stays at zero.
        await(() -> server.clicks("b2") == 1);
        assertEquals(1, server.clicks("b2"));
        assertEquals(0, server.clicks("b1"));
    }

    @Test
    public void urlExtraOpensOnceOnLaunchAndOnNewIntentButNotOnRecreation() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("url", "https://example.com/a");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/a"), opened.getData());
        // The launch intent leads to exactly one started activity.
        assertNull(shadow.getNextStartedActivity());

        controller.newIntent(new Intent().putExtra("url", "https://example.com/b"));
        assertEquals(Uri.parse("https://example.com/b"), shadow.getNextStartedActivity().getData());

        // Recreation delivers the same intent again, yet no ACTION_VIEW may start; a permission
        // prompt may still be the next started activity.
        controller.recreate();
        Intent next = shadowOf(controller.get()).getNextStartedActivity(); // at most the permission prompt
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }

    @Test
    public void notificationPermissionIsAskedOnceOnlyWhenConsentAllowsAds() throws Exception {
        // A first start has no consent answer yet: no startup, no prompt.
        ti1.s = false;
        // With the shared static ti1.s reset just above, this first launch must neither request a
        // permission nor set ti1.s.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(first).getLastRequestedPermission());
        assertFalse(ti1.s);
        // Polls a() on a new manager's consentInformation until it returns true, which the first
        // launch brings about in the background.
        await(() -> new GoogleMobileAdsConsentManager(first).consentInformation.a());
        assertTrue(new GoogleMobileAdsConsentManager(first).consentInformation.a());

        // A second launch sets ti1.s and requests only the notification permission.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertTrue(ti1.s);
        assertEquals(List.of(NOTIFY), List.of(asked.requestedPermissions));
        // Pausing and resuming must not ask again: the last request stays the very same object.
        controller.pause().resume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());

        // Once the permission is granted, a new launch requests nothing.
        shadowOf(first.getApplication()).grantPermissions(NOTIFY);
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
    }
}
