/*
 * Rotates the wallpaper through the user's favourites on a timer. changeWallpaperIfDue checks
 * three things against values in SharedPreferences: whether rotation is enabled, the battery level
 * and the time since the last change. When a change is due, it takes the first entry from a queue
 * of prefetched favourites, applies it in a separate IO coroutine, stores the change time and then
 * refills the queue. ensurePrefetchedWallpapers keeps at most two favourites in that queue, and
 * adds one only after all of its non-empty image URLs load through Coil. The queue is stored as a
 * JSON list in the same preferences file.
 */
package com.evviro.anime.depth.live.wallpaper.repository

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.BatteryManager
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.evviro.anime.depth.live.wallpaper.ClockSettings
import com.evviro.anime.depth.live.wallpaper.models.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AutoWallpaperManager private constructor(private val context: Context) {

    /**
     * Keys used: is_enabled, pause_on_low_battery, interval_hours, is_random_order,
     * last_change_time and prefetched_wallpapers.
     */
    private val prefs = context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
    private val repository = WallpaperRepository()
    private val favouriteManager = FavouriteWallpaperManager.getInstance(context)
    private var refill: Job? = null

    @Synchronized
    fun changeWallpaperIfDue(scope: CoroutineScope) {
        val isEnabled = prefs.getBoolean("is_enabled", false)
        if (!isEnabled) return

        val pauseOnLowBattery = prefs.getBoolean("pause_on_low_battery", false)
        if (pauseOnLowBattery) {
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Registering a null receiver for the sticky battery broadcast returns its last Intent
            // without subscribing to it.
            val batteryStatus: Intent? = context.registerReceiver(null, ifilter)
            val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            if (level != -1 && scale != -1) {
                // For example, level 15 and scale 100 gives 15%, so nothing changes. If either
                // extra is missing, the battery check is skipped and the change goes ahead.
                val batteryPct = (level * 100 / scale.toFloat())
                // Skip the change while the battery is at or below 20%
                if (batteryPct <= 20f) return
            }
        }


        val currentTime = System.currentTimeMillis()
        val intervalHours = prefs.getInt("interval_hours", 24)
        // A value of 0 means a 30-second interval. For example, 24 hours gives 86,400,000 ms.
        val intervalMillis = if (intervalHours == 0) 30000L else intervalHours * 60L * 60L * 1000L

        // The default of 0 makes the very first check due at once.
        val lastChangeTime = prefs.getLong("last_change_time", 0L)
        if (currentTime - lastChangeTime >= intervalMillis) {
            val prefetch = ArrayList(getPrefetchedWallpapers())
            if (prefetch.isNotEmpty()) {
                // The head is removed and the shortened queue is saved before applying, so the
                // same entry is not popped twice.
                val wallpaper = prefetch.removeAt(0)
                savePrefetchedWallpapers(prefetch)
                
                try {
                    // A new IO scope is used instead of the caller's scope, so cancelling the
                    // caller does not stop the apply.
                    CoroutineScope(Dispatchers.IO).launch {
                        applyWallpaper(wallpaper) 
                    }
                } catch (e: Exception) {
                    // ignore
                }
                
                // The time is stored only when an entry was popped. With an empty queue the timer
                // is not reset, so the next call retries.
                prefs.edit().putLong("last_change_time", currentTime).apply()
            }
            // The queue is refilled on every due check, even if nothing was applied.
            ensurePrefetchedWallpapers(scope)
        }
    }

    /**
     * Returns at once; the work runs on the caller's scope on the IO dispatcher, after the previous
     * pass has ended.
     */
    @Synchronized
    fun ensurePrefetchedWallpapers(scope: CoroutineScope) {
        val previous = refill
        refill = scope.launch(Dispatchers.IO) {
            previous?.join()
            val currentPrefetched = ArrayList(getPrefetchedWallpapers())
            if (currentPrefetched.size >= 2) return@launch

            // Reads a snapshot of the favourites StateFlow. Later toggles do not affect this pass.
            val favourites = favouriteManager.favouritesFlow.value
            if (favourites.isEmpty()) return@launch

            val currentId = repository.getCurrentWallpaperId(context)
            
            val nextWallpapersQueue = if (prefs.getBoolean("is_random_order", true)) {
                // Random mode leaves out the current wallpaper and anything already queued, then
                // shuffles the rest.
                val eligible = favourites.filter { it.id != currentId && currentPrefetched.none { p -> p.id == it.id } }
                eligible.shuffled()
            } else {
                val currentIndex = favourites.indexOfFirst { it.id == currentId }
                // In sequential mode the list wraps around after the current wallpaper. For
                // example, with favourites A,B,C,D and current B, the order is C,D,A,B, and the
                // filter then removes B. If the current wallpaper is not a favourite, the order
                // starts at A.
                val startIndex = if (currentIndex >= 0) (currentIndex + 1) % favourites.size else 0
                favourites.indices.map { (startIndex + it) % favourites.size }.map { favourites[it] }
                    .filter { it.id != currentId && currentPrefetched.none { p -> p.id == it.id } }
            }

            if (nextWallpapersQueue.isEmpty()) return@launch

            for (wallpaper in nextWallpapersQueue) {
                if (currentPrefetched.size >= 2) break

                var success = true
                // Each non-empty URL must load. The bitmaps are thrown away; loading only confirms
                // the images can be fetched. Empty URLs are skipped.
                if (wallpaper.background_url.isNotEmpty()) {
                    val bmp = loadBitmap(wallpaper.background_url)
                    if (bmp == null) success = false
                }
                if (success && wallpaper.foreground_url.isNotEmpty()) {
                    val bmp = loadBitmap(wallpaper.foreground_url)
                    if (bmp == null) success = false
                }
                if (success && wallpaper.foreground_url2.isNotEmpty()) {
                    val bmp = loadBitmap(wallpaper.foreground_url2)
                    if (bmp == null) success = false
                }

                if (success) synchronized(this@AutoWallpaperManager) {
                    // Entries that a due check popped while the images loaded are dropped first.
                    val stored = getPrefetchedWallpapers()
                    currentPrefetched.removeAll { p -> stored.none { it.id == p.id } }
                    currentPrefetched.add(wallpaper)
                    // The queue is saved after each success, so queued entries are kept even if
                    // later loads fail.
                    savePrefetchedWallpapers(currentPrefetched)
                }
            }
        }
    }

    /**
     * With hardware bitmaps disabled, the drawable can be converted with toBitmap. Any result
     * other than SuccessResult gives null.
     */
    private suspend fun loadBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        val request = ImageRequest
                .Builder(context)
                .data(url)
                .allowHardware(false)
                .build()
        val result = context.imageLoader.execute(request)
        (result as? SuccessResult)?.drawable?.toBitmap()
        }

    /**
     * Steps: store the id and images, update the clock settings from the wallpaper's config, then
     * broadcast on the main thread. A failed view-count update is only logged and does not undo
     * the change.
     */
    private suspend fun applyWallpaper(wallpaper: Wallpaper) {
        repository.saveCurrentWallpaperId(context, wallpaper.id)
        repository.saveBackgroundImage(context, wallpaper.background_url)
        repository.saveForegroundImages(context, wallpaper.foreground_url, wallpaper.foreground_url2)
        
        val settings = ClockSettings.get(context)
        wallpaper.config.toClockSettings(settings).save(context)

        val intent = Intent("com.evviro.anime.depth.live.wallpaper.WALLPAPER_CHANGED")
        
        withContext(Dispatchers.Main) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        try {
            repository.incrementViewCount(wallpaper.id)
        } catch (e: Exception) {
            Log.e("AutoWallpaperManager", "Failed to update view count", e)
        }
    }

    fun getPrefetchedWallpapers(): List<Wallpaper> {
        // A missing or undecodable value gives an empty queue.
        val jsonString = prefs.getString("prefetched_wallpapers", null) ?: return emptyList()
        return try {
            Json.decodeFromString(ListSerializer(Wallpaper.serializer()), jsonString)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Encoding failures are swallowed and leave the stored queue unchanged.
     */
    fun savePrefetchedWallpapers(list: List<Wallpaper>) {
        try {
            val jsonString = Json.encodeToString(ListSerializer(Wallpaper.serializer()), list)
            prefs.edit().putString("prefetched_wallpapers", jsonString).apply()
        } catch (e: Exception) {
            // ignore
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: AutoWallpaperManager? = null

        /**
         * Double-checked singleton built on the application context, so no Activity is held.
         */
        fun getInstance(context: Context): AutoWallpaperManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AutoWallpaperManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
