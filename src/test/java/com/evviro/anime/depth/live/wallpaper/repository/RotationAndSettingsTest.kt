/*
 * Robolectric tests for the wallpaper repository, the favourites and auto-rotation singletons, the
 * live wallpaper engine and the clock-settings code, run against a local MockWebServer that serves
 * a tiny PNG. setUp clears both singletons, so a test's state comes only from what it writes to
 * SharedPreferences. Each test then seeds favourites, the prefetch queue or rotation prefs and
 * runs a manager pass in a fresh coroutine scope. It waits for results by polling while idling the
 * main looper. The last three tests cover editing clock settings by mode index, the save and
 * read-back round trip, and the DateFormat serializer.
 */
package com.evviro.anime.depth.live.wallpaper.repository

import android.content.*
import android.graphics.Bitmap
import android.graphics.Color
import android.os.BatteryManager
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evviro.anime.depth.live.wallpaper.*
import com.evviro.anime.depth.live.wallpaper.models.*
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.*
import okio.Buffer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import unnamed.ClockSettingsUpdater
import unnamed.MotionState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RotationAndSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * A getter, so each use fetches the prefs again; the keys written to this file (is_enabled,
     * interval_hours, last_change_time, pause_on_low_battery, is_random_order) are what steer
     * rotation in the tests below.
     */
    private val auto get() = app.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
    private val repo = WallpaperRepository()
    /**
     * Holds the server's dispatch thread inside any request whose path contains "slow" until a
     * test counts it down, so one image load can be kept pending. slowAsked is volatile because it
     * is set on that server thread and polled on the test thread.
     */
    private val gate = java.util.concurrent.CountDownLatch(1)
    @Volatile private var slowAsked = false

    @Before fun setUp() {
        reset()
        // A 4x4 bitmap is compressed to PNG once; each response gets a clone because an okio
        // Buffer is drained when it is sent.
        val png = Buffer().write(ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The slow check comes before the status choice, so "/ok-slow.png" blocks and then
                // still gets a 200. A path such as "/bad-fg.png", which does not start with "/ok",
                // gets a 404.
                if (request.path!!.contains("slow")) { slowAsked = true; gate.await() }
                return if (request.path!!.startsWith("/ok")) MockResponse().setBody(png.clone()) else MockResponse().setResponseCode(404)
            }
        }
        // Port 0 lets the OS pick a free port on loopback.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After fun tearDown() = server.shutdown()

    /**
     * Nulls the static INSTANCE field on both classes through reflection, so the next getInstance
     * builds a new object that has to reload from prefs; this is how the persistence checks work.
     */
    private fun reset() = listOf(AutoWallpaperManager::class.java, FavouriteWallpaperManager::class.java)
        .forEach { it.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null) }

    private fun url(name: String) = server.url("/$name.png").toString()
    /**
     * The background is served from /ok-<id>.png and the foreground by default from
     * /ok-<id>-fg.png, so both load unless fg is given a path outside "ok".
     */
    private fun wp(id: String, fg: String = "ok-$id-fg") = Wallpaper(id, url("ok-$id"), url(fg))
    private fun favs() = FavouriteWallpaperManager.getInstance(app)
    private fun manager() = AutoWallpaperManager.getInstance(app)

    // Sets the favourites in list order (a toggle puts its wallpaper at the front).
    private fun setFavourites(vararg w: Wallpaper) = w.reversed().forEach { favs().toggleFavourite(it) }

    /**
     * Polls up to 3000 times, 10 ms apart (about 30 s), idling the main looper each round so
     * posted main-thread work such as broadcasts runs; the final assertTrue turns a timeout into a
     * failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Only coroutines launched into the given scope become children of job and are waited for;
     * work started in any other scope is not.
     */
    private fun runPass(block: (CoroutineScope) -> Unit) {
        val job = Job()
        block(CoroutineScope(job))
        waitFor { job.children.none { it.isActive } }
    }

    private fun queueIds() = manager().getPrefetchedWallpapers().map { it.id }

    @Test fun favouritesAreToggledStoredAndReadBack() {
        val a = wp("a"); val b = wp("b")
        setFavourites(b, a)
        assertEquals(listOf(b, a), favs().favouritesFlow.value)
        reset()
        assertEquals(listOf(b, a), favs().favouritesFlow.value)
        // The copy differs from a only in background_url, yet it still removes a, so toggling
        // matches on something narrower than full equality.
        favs().toggleFavourite(a.copy(background_url = ""))
        assertEquals(listOf(b), favs().favouritesFlow.value)
    }

    @Test fun removalByIdAndACorruptList() {
        val prefs = app.getSharedPreferences("favourite_wallpapers", Context.MODE_PRIVATE)
        // The stored list holds two entries with id x (different foregrounds); toggling a bare
        // Wallpaper("x") removes both, leaving only y.
        prefs.edit().putString("favourite_wallpapers_list", Json.encodeToString(listOf(wp("x"), wp("y"), wp("x", "other")))).commit()
        favs().toggleFavourite(Wallpaper("x"))
        assertEquals(listOf("y"), favs().favouritesFlow.value.map { it.id })
        // Truncated JSON; after reset the manager is expected to yield an empty list rather than
        // throw.
        prefs.edit().putString("favourite_wallpapers_list", "[{\"id\":").commit()
        reset()
        assertEquals(emptyList<Wallpaper>(), favs().favouritesFlow.value)
    }

    @Test fun visibleEngineRotatesToAFavourite() {
        val w = Wallpaper("w1", url("ok-bg"), url("ok-fg"), "", WallpaperConfig(timeColor = Color.RED, dateFormat = DateFormat.DAY_ONLY))
        setFavourites(w)
        auto.edit().putBoolean("is_enabled", true).commit()
        var changed = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { changed++ }
        }, IntentFilter("com.evviro.anime.depth.live.wallpaper.WALLPAPER_CHANGED"))
        val engine = Robolectric.buildService(ClockLiveWallpaperService::class.java).create().get().onCreateEngine()
        // The first visibility change fills the queue with w1, the only favourite; the second one
        // pops it and applies it.
        engine.onVisibilityChanged(true)
        waitFor { queueIds() == listOf("w1") }
        engine.onVisibilityChanged(true)
        // Waits for both the single change broadcast and the logged view-count failure, so the
        // pass has reached that step before anything is checked.
        waitFor { changed == 1 && ShadowLog.getLogsForTag("AutoWallpaperManager").any { it.msg == "Failed to update view count" } }
        assertEquals("w1", repo.getCurrentWallpaperId(app))
        assertEquals(listOf(w.background_url, w.foreground_url, ""), listOf(repo.getBackgroundUrl(app), repo.getForegroundUrl(app), repo.getForegroundSecondaryUrl(app)))
        // The saved clock settings must equal w's config applied over defaults (red time colour,
        // DAY_ONLY).
        assertEquals(w.config.toClockSettings(ClockSettings()), ClockSettings.get(app))
        engine.onDestroy()
    }

    @Test fun enabledAndBatteryGates() {
        manager().savePrefetchedWallpapers(listOf(wp("q")))
        // is_enabled is still unset here; the queue check further down shows this pass changed
        // nothing.
        runPass { manager().changeWallpaperIfDue(it) }
        auto.edit().putBoolean("is_enabled", true).putBoolean("pause_on_low_battery", true).commit()
        val battery = Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100)
        // Level 20 of scale 100 with pause_on_low_battery on: the pass skips, the queue keeps q
        // and no last_change_time is written.
        app.sendStickyBroadcast(Intent(battery).putExtra(BatteryManager.EXTRA_LEVEL, 20))
        runPass { manager().changeWallpaperIfDue(it) }
        assertEquals(listOf("q"), queueIds())
        assertFalse(auto.contains("last_change_time"))
        // The sticky broadcast is replaced by one with a scale but no level, and with it the pass
        // goes ahead and pops q.
        app.sendStickyBroadcast(battery)
        runPass { manager().changeWallpaperIfDue(it) }
        waitFor { repo.getCurrentWallpaperId(app) == "q" }
        assertEquals(emptyList<String>(), queueIds())
    }

    @Test fun intervalAndLastChangeTime() {
        auto.edit().putBoolean("is_enabled", true).putInt("interval_hours", 1).commit()
        manager().savePrefetchedWallpapers(listOf(wp("q1"), wp("q2")))
        val now = System.currentTimeMillis()
        fun check(last: Long, queue: List<String>) {
            auto.edit().putLong("last_change_time", last).commit()
            runPass { manager().changeWallpaperIfDue(it) }
            assertEquals(queue, queueIds())
        }
        // With interval_hours 1, 59 minutes is not yet due and 61 minutes is, so q1 is popped and
        // last_change_time is moved to at least now.
        check(now - 59 * 60_000L, listOf("q1", "q2"))
        check(now - 61 * 60_000L, listOf("q2"))
        assertTrue(auto.getLong("last_change_time", 0) >= now)
        auto.edit().putInt("interval_hours", 0).commit()
        // With interval_hours 0 the threshold lies between 29 s (no change) and 31 s (q2 popped).
        check(now - 29_000L, listOf("q2"))
        check(now - 31_000L, emptyList())
        // Due again but the queue is empty; last_change_time keeps the written value, so it only
        // moves when a wallpaper is actually applied.
        check(now - 31_000L, emptyList())
        assertEquals(now - 31_000L, auto.getLong("last_change_time", 0))
    }

    @Test fun prefetchQueueRules() {
        val all = listOf(wp("a"), wp("b"), wp("c"), wp("d"), wp("e", "bad-fg"), wp("f"))
        setFavourites(*all.toTypedArray())
        repo.saveCurrentWallpaperId(app, "c")
        auto.edit().putBoolean("is_random_order", false).commit()
        manager().savePrefetchedWallpapers(listOf(all[3]))
        // Current is c and the order is sequential, so d is kept at the head, e is left out
        // because its foreground 404s, and f is appended, giving [d, f].
        runPass { manager().ensurePrefetchedWallpapers(it) }
        assertEquals(listOf("d", "f"), queueIds())
        listOf(0, 2, 3).forEach { favs().toggleFavourite(all[it]) }
        auto.edit().remove("is_random_order").commit()
        repo.saveCurrentWallpaperId(app, "b")
        manager().savePrefetchedWallpapers(emptyList())
        // Favourites are now b, e and f, the current one is b, and the order pref is removed;
        // leaving out the current b and the broken e leaves only f, whatever the order.
        runPass { manager().ensurePrefetchedWallpapers(it) }
        assertEquals(listOf("f"), queueIds())
    }

    @Test fun refillKeepsAHeadPoppedWhileItsImagesLoad() {
        val h = wp("h"); val s = wp("s", "ok-slow")
        setFavourites(s)
        auto.edit().putBoolean("is_enabled", true).commit()
        manager().savePrefetchedWallpapers(listOf(h))
        // ensure starts loading s and blocks on its slow foreground. Meanwhile s is un-favourited
        // and a change pops h and applies it, and only then is the load released.
        runPass { scope ->
            manager().ensurePrefetchedWallpapers(scope)
            waitFor { slowAsked }
            favs().toggleFavourite(s)
            manager().changeWallpaperIfDue(scope)
            waitFor { repo.getCurrentWallpaperId(app) == "h" }
            gate.countDown()
        }
        // The refill began while h was queued; ending with only s shows it does not put back the h
        // that the change popped, and that s stays queued after being un-favourited mid-load.
        assertEquals(listOf("s"), queueIds())
    }

    @Test fun editedSettingsSaveAndReadBackEqual() {
        val edited = ClockSettingsUpdater(27, 0.5f).invoke(ClockSettings(dateFormat = DateFormat.SHORT_MONTH_DAY)) as ClockSettings
        edited.save(app)
        assertEquals(edited, ClockSettings.get(app))
    }

    @Test fun eachModeEditsOnlyItsTarget() {
        // Entry i is the 1-based data-class component that mode i + 3 sets, e.g. mode 3 writes
        // component13 and mode 29 writes component6.
        val positions = intArrayOf(13, 37, 36, 15, 39, 38, 39, 36, 38, 35, 14, 15, 18, 27, 23, 21, 22, 25, 25, 29, 31, 31, 29, 26, 6, 11, 19)
        val base = ClockSettings()
        fun component(s: Any, n: Int) = ClockSettings::class.java.getMethod("component$n").invoke(s)
        positions.forEachIndexed { i, p ->
            val out = ClockSettingsUpdater(i + 3, 0.77f).invoke(base)!!
            // Compares all 60 componentN values: only component p takes 0.77f, and every other one
            // must equal the base value.
            for (n in 1..60) assertEquals("mode ${i + 3} #$n", if (n == p) 0.77f else component(base, n), component(out, n))
        }
        val state = object : MotionState {
            var translationX = 0f; var alpha = 0f
            // Packs two floats: 200f in the high 32 bits and 100f in the low 32 bits.
            override val velocity = (200f.toRawBits().toLong() shl 32) or 100f.toRawBits().toLong()
            override fun setVelocity(translationX: Float) { this.translationX = translationX }
            override fun setAmount(alpha: Float) { this.alpha = alpha }
        }
        // Mode 0 returns Unit and, with this packed velocity and 0.5f, sets translationX to 30;
        // modes 1 and 2 pass the amount straight to setAmount.
        assertEquals(Unit, ClockSettingsUpdater(0, 0.5f).invoke(state))
        assertEquals(30f, state.translationX, 1e-4f)
        ClockSettingsUpdater(1, 0.4f).invoke(state)
        assertEquals(0.4f, state.alpha)
        ClockSettingsUpdater(2, 0.6f).invoke(state)
        assertEquals(0.6f, state.alpha)
    }

    @Test fun dateFormatSerializerByName() {
        val companion: DateFormat.Companion = DateFormat.Companion
        val serializer = companion.serializer()
        // The companion hands back the same serializer instance on each call.
        assertSame(serializer, companion.serializer())
        assertEquals(DateFormat.values().toList(), DateFormat.getEntries())
        for (f in DateFormat.values()) {
            // Each constant is encoded as its quoted name and decoded back from it.
            assertEquals("\"${f.name}\"", Json.encodeToString(serializer, f))
            assertEquals(f, Json.decodeFromString(serializer, "\"${f.name}\""))
        }
    }
}
