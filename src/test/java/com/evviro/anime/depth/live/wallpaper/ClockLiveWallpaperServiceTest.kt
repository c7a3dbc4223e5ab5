/*
 * Drives the clock wallpaper engine under Robolectric and checks the pixels it draws into a
 * 360x640 bitmap holder. A local HTTP server returns generated PNG layers for the engine to load.
 * Setup starts the server, creates the engine on the holder and waits for its first layers. Each
 * scenario then saves layer URLs or clock settings, idles the main looper so broadcasts and
 * reloads run, and requests a frame. The count helper compares the clock's left and right halves
 * within one band of rows.
 */
package com.evviro.anime.depth.live.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evviro.anime.depth.live.wallpaper.repository.WallpaperRepository
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockLiveWallpaperServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val images = MockWebServer()
    private val holder = BitmapSurfaceHolder(360, 640)
    private lateinit var engine: ClockLiveWallpaperService.ClockWallpaperEngine

    @Before
    fun startEngine() {
        // Each request gets a newly made 90x160 PNG. A path missing from the map falls back to
        // transparent, so fg.png starts transparent before its left 45 columns are painted red.
        images.dispatcher = object : Dispatcher() {
            // bg.png is all green, blue.png all blue; fg.png is opaque red on its left half and transparent on the right
            override fun dispatch(request: RecordedRequest): MockResponse {
                val image = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)
                image.eraseColor(mapOf("/bg.png" to Color.GREEN, "/blue.png" to Color.BLUE)[request.path] ?: Color.TRANSPARENT)
                if (request.path == "/fg.png") for (x in 0 until 45) for (y in 0 until 160) image.setPixel(x, y, Color.RED)
                val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray()))
            }
        }
        // Port 0 lets the system choose a free port, and images.url() later builds layer URLs on
        // that port.
        images.start(InetAddress.getByName("127.0.0.1"), 0)
        val service = Robolectric.buildService(ClockLiveWallpaperService::class.java).create().get()
        engine = service.onCreateEngine() as ClockLiveWallpaperService.ClockWallpaperEngine
        engine.onCreate(holder)
        // Waits for loading to end, so the first frame is drawn with the installed layers.
        Start.awaitLayers(engine)
    }

    @After
    fun stop() = images.shutdown()

    @Test
    fun drawsLayersAroundTheClockAndFollowsChanges() {
        // bundled layers: the background colour, the clock over it, the foreground disc over the clock
        frame()
        assertEquals(Color.rgb(0x1E, 0x3A, 0x5F), holder.bitmap.getPixel(2, 2))
        assertEquals(Color.rgb(0xE0, 0x7A, 0x1F), holder.bitmap.getPixel(180, 288))
        // More than 200 white pixels across the band show that the default clock is drawn over the
        // background.
        assertTrue(count(Color.WHITE, 0, 360) > 200)
        // The bundled set leaves the secondary foreground cache empty.
        assertNull(engine.cachedForegroundSecondary.get())

        // served layers after WALLPAPER_CHANGED: red foreground over the clock's left half
        show("/bg.png", "/fg.png")
        // The 90x160 images are scaled to the 360x640 holder. The foreground's 45 opaque columns
        // become columns 0 to 179, so green shows at column 358.
        assertEquals(Color.GREEN, holder.bitmap.getPixel(358, 2))
        assertEquals(Color.RED, holder.bitmap.getPixel(2, 2))
        // The red half is drawn over the clock, so no white is left in columns 0 to 179. The
        // transparent right half still shows the white clock.
        assertEquals(0, count(Color.WHITE, 0, 180))
        assertTrue(count(Color.WHITE, 180, 360) > 100)

        // a saved clock colour reaches the next frame
        ClockSettings(timeColor = Color.YELLOW).save(context)
        // Saving settings starts a reload that runs on this idle and draws a new frame without a
        // call to frame().
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, count(Color.WHITE, 180, 360))
        assertTrue(count(Color.YELLOW, 180, 360) > 100)

        // B, then A again: A's layers are drawn once more, not skipped as recycled
        show("/blue.png", "/blue.png")
        assertEquals(Color.BLUE, holder.bitmap.getPixel(2, 2))
        show("/bg.png", "/fg.png")
        assertEquals(Color.GREEN, holder.bitmap.getPixel(358, 2))
        assertEquals(Color.RED, holder.bitmap.getPixel(2, 2))
    }

    /**
     * Stores both layer URLs with an empty secondary foreground, then broadcasts the change and
     * idles the looper.
     */
    private fun show(background: String, foreground: String) {
        WallpaperRepository().saveBackgroundImage(context, images.url(background).toString())
        WallpaperRepository().saveForegroundImages(context, images.url(foreground).toString(), "")
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ClockLiveWallpaperService.WALLPAPER_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // isLoading must be true right after the broadcast, which proves a reload began. The
        // method then waits for the layers and draws one frame.
        assertTrue(engine.isLoading.get())
        Start.awaitLayers(engine)
        frame()
    }

    @Test
    fun drawsOncePerPendingRequestAndReusesScaledLayers() {
        // Baseline taken because setup has already posted frames.
        val drawn = holder.frames
        engine.requestDraw()
        ClockSettings(timeColor = Color.BLUE).save(context) // a reload while a draw is pending adds none
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one more frame is drawn, because the settings reload while a draw is pending
        // merges into that draw and the pending flag then clears.
        assertEquals(drawn + 1, holder.frames)
        assertFalse(engine.isRenderPending)

        val background = engine.cachedBackgroundScaled
        assertNotNull(background)
        frame()
        // A second frame reuses the same scaled background object.
        assertSame(background, engine.cachedBackgroundScaled)
        // Dropping the cached scaled background makes the next draw scale it again.
        engine.notifyBackgroundChanged()
        assertNull(engine.cachedBackgroundScaled)

        // destroyed: a changed wallpaper loads nothing
        engine.onDestroy()
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ClockLiveWallpaperService.WALLPAPER_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(engine.isLoading.get())
    }

    /**
     * Requests a draw and runs the main looper, so the frame is in the bitmap before the caller
     * reads pixels.
     */
    private fun frame() {
        engine.requestDraw()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // pixels of the colour in the clock's band (rows 90 to 200) between the columns
    private fun count(color: Int, fromX: Int, toX: Int) =
        (90 until 200).sumOf { y -> (fromX until toX).count { x -> holder.bitmap.getPixel(x, y) == color } }
}
