/*
 * Runs a live wallpaper that paints black, then a stored background, then a clock built from
 * ClockSettings, then up to two foreground layers. Layers are loaded off the main thread by
 * loadLayers. That happens at engine creation and on each WALLPAPER_CHANGED local broadcast. A
 * settings change re-reads ClockSettings and launches a reload, and a loop launches a refresh at
 * each minute boundary. Every draw goes through requestDraw, which posts drawRunnable to the main
 * looper, then drawFrame and draw. Each layer keeps one scaled copy for the current surface size.
 * The receiver and preference listener registered in onCreate are removed in onDestroy, after the
 * scope is cancelled.
 */
package com.evviro.anime.depth.live.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evviro.anime.depth.live.wallpaper.repository.ApiConfig
import com.evviro.anime.depth.live.wallpaper.repository.AutoWallpaperManager
import com.evviro.anime.depth.live.wallpaper.repository.WallpaperRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CachedScaledBitmap

// The live wallpaper: background, the clock, then the foreground layers over it.
class ClockLiveWallpaperService : WallpaperService() {
    val wallpaperRepository = WallpaperRepository()

    override fun onCreate() {
        super.onCreate()
        // Set in the service's onCreate, before the system asks for any engine, so code the
        // engines reach finds the application context.
        ApiConfig.appContext = applicationContext
    }

    override fun onCreateEngine(): Engine = ClockWallpaperEngine()

    inner class ClockWallpaperEngine : Engine() {
        // Source layers as last installed; draw reads each with get() and skips a null or recycled
        // one.
        val cachedBackground = AtomicReference<Bitmap?>()
        val cachedForeground = AtomicReference<Bitmap?>()
        val cachedForegroundSecondary = AtomicReference<Bitmap?>()
        // Scaled copies for the current surface, one per layer; drawLayer replaces one when its
        // source object or the surface size differs.
        var cachedBackgroundScaled: CachedScaledBitmap? = null
        var cachedForegroundScaled: CachedScaledBitmap? = null
        var cachedForegroundSecondaryScaled: CachedScaledBitmap? = null
        // Set true by loadLayers before its coroutine starts.
        val isLoading = AtomicBoolean(false)
        // Volatile so a read on any thread sees the latest value; true from requestDraw until
        // drawRunnable starts.
        @Volatile
        var isRenderPending = false
            private set
        // SupervisorJob keeps one failing child, such as a refresh, from cancelling the minute
        // loop; Main.immediate runs work on the main thread, starting at once when already there.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // Replaced by settingsListener whenever the preferences file changes.
        var settings: ClockSettings = ClockSettings.get(this@ClockLiveWallpaperService)
            private set
        private var holder: SurfaceHolder? = null
        private val handler = Handler(Looper.getMainLooper())
        private val drawRunnable = Runnable {
            // Cleared before drawing, so a requestDraw made during the draw leaves the flag true
            // for the frame it posts.
            isRenderPending = false
            drawFrame()
        }
        private val wallpaperChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = loadLayers()
        }
        // Any key change in the settings file re-reads the whole object, falling back to defaults
        // if unreadable, before the reload coroutine runs.
        private val settingsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            settings = ClockSettings.get(this@ClockLiveWallpaperService)
            scope.launch(block = ReloadWallpaperCoroutine(this))
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // drawFrame does nothing until a holder is stored here.
            holder = surfaceHolder
            LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(wallpaperChangedReceiver, IntentFilter(WALLPAPER_CHANGED))
            getSharedPreferences(ClockSettings.PREFS, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(settingsListener)
            loadLayers()
            scope.launch {
                while (isActive) {
                    // Sleeps to the next whole minute: at 42,300 ms past a minute boundary it
                    // waits 60,000 − 42,300 = 17,700 ms.
                    delay(60_000L - System.currentTimeMillis() % 60_000L)
                    // Launched as a child of the loop's coroutine, so the loop goes back to
                    // waiting without blocking on the refresh.
                    launch(block = RefreshWallpaperCoroutine(this@ClockWallpaperEngine))
                }
            }
        }

        override fun onSurfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(surfaceHolder, format, width, height)
            holder = surfaceHolder
            // The new size differs from the cached copies' size, so drawLayer rescales each layer
            // in this draw.
            requestDraw()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // Runs in the engine scope, so whatever it starts is cancelled with the engine.
                // Becoming hidden does nothing, since there is no draw loop to stop.
                AutoWallpaperManager.getInstance(applicationContext).changeWallpaperIfDue(scope)
                requestDraw()
            }
        }

        override fun onDestroy() {
            // Cancelled first so no coroutine installs layers or requests draws during teardown;
            // pending draws are then dropped before the listeners go.
            scope.cancel()
            handler.removeCallbacks(drawRunnable)
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(wallpaperChangedReceiver)
            getSharedPreferences(ClockSettings.PREFS, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(settingsListener)
            super.onDestroy()
        }

        // Loads the stored layers off the main thread, then installs them on it.
        fun loadLayers() {
            isLoading.set(true)
            scope.launch {
                // The three bitmaps are read on the IO dispatcher and destructured; installing
                // them runs back on the main thread after withContext returns, and not at all if
                // the scope was cancelled.
                val (bg, fg, fgSecondary) = withContext(Dispatchers.IO, LoadWallpaperBitmapsCoroutine(this@ClockLiveWallpaperService))
                ApplyLoadedBitmapsCoroutine(bg, this@ClockWallpaperEngine, fg, fgSecondary).invoke(this)
            }
        }

        // Posts one draw; isRenderPending stays true until it runs.
        fun requestDraw() {
            isRenderPending = true
            // The draw always runs later on the main looper, even when this is called from the
            // main thread.
            handler.post(drawRunnable)
        }

        fun notifyBackgroundChanged() = CachedBackgroundScaledAltRef(this).set(null)

        fun notifyForegroundChanged() = CachedForegroundScaledRef(this).set(null)

        fun notifyForegroundSecondaryChanged() = CachedForegroundSecondaryScaledRef(this).set(null)

        private fun drawFrame() {
            // Nothing is drawn without a holder or when lockCanvas gives null; the finally block
            // posts the canvas even if draw throws.
            val surfaceHolder = holder ?: return
            val canvas = surfaceHolder.lockCanvas() ?: return
            try {
                draw(canvas)
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
        }

        fun draw(canvas: Canvas) {
            val width = canvas.width
            val height = canvas.height
            // Black shows wherever a layer is missing or does not reach.
            canvas.drawColor(Color.BLACK)
            drawLayer(canvas, CachedBackgroundScaledRef(this), cachedBackground.get(), width, height)
            drawClock(canvas, settings, width, height)
            drawLayer(canvas, CachedForegroundScaledRef(this), cachedForeground.get(), width, height)
            drawLayer(canvas, CachedForegroundSecondaryScaledRef(this), cachedForegroundSecondary.get(), width, height)
        }

        // Scales the layer to cover the surface, reusing the cached copy until the size or the layer changes.
        private fun drawLayer(canvas: Canvas, ref: MutablePropertyReference0Impl, source: Bitmap?, width: Int, height: Int) {
            if (source == null || source.isRecycled) return
            var cached = ref.get() as CachedScaledBitmap?
            if (cached == null || cached.source !== source || cached.width != width || cached.height != height) {
                // Cover scaling takes the larger ratio so both sides fill the surface, and the
                // overflow is centred off-screen. For a 1000×2000 source on 1080×2400, the ratios
                // are 1.08 and 1.2, so the factor is 1.2. That gives 1200×2400, left −60 and top
                // 0.
                val factor = maxOf(width.toFloat() / source.width, height.toFloat() / source.height)
                // At least 1 pixel on each side, since createScaledBitmap rejects zero sizes.
                val scaledWidth = maxOf(1, (source.width * factor).toInt())
                val scaledHeight = maxOf(1, (source.height * factor).toInt())
                val bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
                cached = CachedScaledBitmap(source, width, height, bitmap, (width - scaledWidth) / 2f, (height - scaledHeight) / 2f)
                ref.set(cached)
            }
            canvas.drawBitmap(cached.bitmap, cached.left, cached.top, null)
        }

        private fun drawClock(canvas: Canvas, s: ClockSettings, width: Int, height: Int) {
            // An empty locale or zone string means the device default.
            val locale = if (s.locale.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(s.locale)
            val zone = if (s.timeZone.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(s.timeZone)
            val now = Date()
            // H and HH run 0–23, h and hh run 1–12; the doubled letter pads single digits with a
            // zero.
            val hour = if (s.use24Hour) (if (s.leadingZeroHour) "HH" else "H") else (if (s.leadingZeroHour) "hh" else "h")
            // The separator is quoted so SimpleDateFormat copies it literally; 24-hour, leading
            // zero, ":" and no seconds gives "HH':'mm", such as "09:05". AM/PM is appended only in
            // 12-hour mode.
            val timePattern = hour + "'" + s.timeSeparator + "'mm" + (if (s.showSeconds) "'" + s.timeSeparator + "'ss" else "") +
                (if (!s.use24Hour && s.showAmPm) " a" else "")
            val time = format(timePattern, locale, zone, now)
            val date = format(datePattern(s.dateFormat), locale, zone, now).let { if (s.uppercaseDate) it.uppercase(locale) else it }
            // The time is centred at half the width plus offsetX, shifted 5% of the width per unit
            // of depth; at width 1080, offsetX 0.1 and depth 1 this gives 648 + 54 = 702.
            val x = width * (0.5f + s.offsetX) + s.depth * width * 0.05f
            // This is the time text's baseline; the default positionY of 0.3 on a 2400-pixel
            // surface gives 720.
            val y = height * (s.positionY + s.offsetY)
            // save and restore keep the rotation, scale and skew to the clock; rotation and scale
            // pivot on (x, y), while skewX and tilt add into one skew.
            canvas.save()
            canvas.rotate(s.rotation, x, y)
            canvas.scale(s.scale, s.scale, x, y)
            canvas.skew(s.skewX + s.tilt, 0f)
            // textAlign 0 is left and 2 is right; any other value, including the default 1,
            // centres on x.
            val align = when (s.textAlign) { 0 -> Paint.Align.LEFT; 2 -> Paint.Align.RIGHT; else -> Paint.Align.CENTER }
            // Text sizes are fractions of the width: the default 0.24 on 1080 pixels gives 259.2
            // px.
            val timePaint = textPaint(s, s.fontFamily, s.fontWeight, s.italic, s.timeColor, s.timeAlpha, width * s.timeSize, s.letterSpacing, align, s.showShadow)
            val datePaint = textPaint(s, s.dateFontFamily, s.dateFontWeight, s.dateItalic, s.dateColor, s.dateAlpha, width * s.dateSize, s.dateLetterSpacing, align, s.dateShadow)
            // Below the time, the date baseline drops by its own size plus dateSpacing of the
            // height. With the defaults on 1080×2400, that is 720 + 59.4 + 48 = 827.4. Above, it
            // rises by the time size plus the spacing.
            val dateY = if (s.dateAboveTime) y - timePaint.textSize - height * s.dateSpacing else y + datePaint.textSize + height * s.dateSpacing
            if (s.showTime) canvas.drawText(time, x, y, timePaint)
            if (s.showDate) canvas.drawText(date, x + width * s.dateOffsetX, dateY + height * s.dateOffsetY, datePaint)
            canvas.restore()
        }

        private fun textPaint(s: ClockSettings, family: String, weight: Int, italic: Boolean, color: Int, alpha: Int, size: Float,
                              spacing: Float, align: Paint.Align, shadow: Boolean) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The family is resolved first, then weight and italic are applied to it.
            typeface = Typeface.create(Typeface.create(family, Typeface.NORMAL), weight, italic)
            this.color = color
            // Set after color, because setting a colour also replaces the alpha. The per-text
            // alpha is multiplied by the overall alpha fraction and clamped, so 255 × 0.5 gives
            // 127.
            this.alpha = (alpha * s.alpha).toInt().coerceIn(0, 255)
            textSize = size
            letterSpacing = spacing
            textAlign = align
            isFakeBoldText = s.fakeBold
            isUnderlineText = s.underline
            isStrikeThruText = s.strikeThrough
            if (shadow) setShadowLayer(s.shadowRadius, s.shadowDx, s.shadowDy, s.shadowColor)
            // FILL_AND_STROKE thickens each glyph by strokeWidth around its filled shape.
            if (s.showStroke) {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = s.strokeWidth
            }
        }

        // A new formatter on each call with the zone set before formatting, so no SimpleDateFormat
        // state is shared between calls.
        private fun format(pattern: String, locale: Locale, zone: TimeZone, date: Date) =
            SimpleDateFormat(pattern, locale).apply { timeZone = zone }.format(date)

        // The when has no else branch, so each DateFormat constant needs a pattern here or the
        // code will not compile.
        private fun datePattern(format: DateFormat) = when (format) {
            DateFormat.FULL_DATE -> "EEEE, d MMMM yyyy"
            DateFormat.SHORT_DATE -> "EEE, d MMM"
            DateFormat.NUMERIC_SLASH -> "dd/MM/yyyy"
            DateFormat.NUMERIC_DOT -> "dd.MM.yyyy"
            DateFormat.NUMERIC_DASH -> "yyyy-MM-dd"
            DateFormat.MONTH_DAY -> "MMMM d"
            DateFormat.DAY_MONTH -> "d MMMM"
            DateFormat.SHORT_MONTH_DAY -> "MMM d"
            DateFormat.DAY_ONLY -> "EEEE"
            DateFormat.DATE_ONLY -> "d"
        }
    }

    companion object {
        /**
         * Delivered only through LocalBroadcastManager, so it reaches receivers in this process;
         * each engine reloads its layers on it.
         */
        const val WALLPAPER_CHANGED = "com.evviro.anime.depth.live.wallpaper.WALLPAPER_CHANGED"
    }
}
