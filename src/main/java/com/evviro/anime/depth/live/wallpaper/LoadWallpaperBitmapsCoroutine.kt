/*
 * Looks up the stored background, foreground and secondary foreground URLs and turns each into a
 * Bitmap, returned in that order in a Triple. Empty background or foreground URLs fall back to
 * bundled drawables, decoded without switching context. Non-empty URLs are loaded through
 * loadWallpaperBitmap inside withContext(Dispatchers.IO).
 */
package com.evviro.anime.depth.live.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadWallpaperBitmapsCoroutine(val service: ClockLiveWallpaperService) : suspend (CoroutineScope) -> Triple<Bitmap?, Bitmap?, Bitmap?> {
	override suspend fun invoke(scope: CoroutineScope): Triple<Bitmap?, Bitmap?, Bitmap?> {
		// The application context, not the service, is passed to every repository lookup and
		// bitmap load.
		val context: Context = service.applicationContext
		val bgUrl = service.wallpaperRepository.getBackgroundUrl(context)
		val fgUrl = service.wallpaperRepository.getForegroundUrl(context)
		val fgSecondaryUrl = service.wallpaperRepository.getForegroundSecondaryUrl(context)
		// Without a stored URL the bundled default layers are used.
		val bg: Bitmap? = if (bgUrl.length <= 0) {
			// A failed default decode yields null, so it never stops the other layers from
			// loading.
			try {
				BitmapFactory.decodeResource(service.getResources(), R.drawable.wall_1_bg)
			} catch (e: Exception) {
				null
			}
		} else {
			// Exceptions from loadWallpaperBitmap are not caught here and end the whole load.
			withContext(Dispatchers.IO) { loadWallpaperBitmap(context, bgUrl) }
		}
		val fg: Bitmap? = if (fgUrl.length <= 0) {
			try {
				BitmapFactory.decodeResource(service.getResources(), R.drawable.wall_1_fg)
			} catch (e: Exception) {
				null
			}
		} else {
			withContext(Dispatchers.IO) { loadWallpaperBitmap(context, fgUrl) }
		}
		// The secondary layer has no bundled default, so an empty URL simply gives null.
		val fgSec: Bitmap? = if (!fgSecondaryUrl.isEmpty()) {
			withContext(Dispatchers.IO) { loadWallpaperBitmap(context, fgSecondaryUrl) }
		} else {
			null
		}
		return Triple(bg, fg, fgSec)
	}
}
