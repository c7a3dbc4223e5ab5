/*
 * Looks up the stored background, foreground and secondary foreground URLs and turns each into a
 * Bitmap, returned in that order in a pc5. Empty background or foreground URLs fall back to
 * bundled drawables, decoded without switching context. Non-empty URLs are loaded through
 * loadWallpaperBitmap inside withContext(f01.x).
 */
package com.evviro.anime.depth.live.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import unnamed.f01
import unnamed.pc5

internal class LoadWallpaperBitmapsCoroutine(val service: ClockLiveWallpaperService) : suspend (CoroutineScope) -> pc5<Bitmap?, Bitmap?, Bitmap?> {
	override suspend fun invoke(scope: CoroutineScope): pc5<Bitmap?, Bitmap?, Bitmap?> {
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
			withContext(f01.x) { loadWallpaperBitmap(context, bgUrl) }
		}
		val fg: Bitmap? = if (fgUrl.length <= 0) {
			try {
				BitmapFactory.decodeResource(service.getResources(), R.drawable.wall_1_fg)
			} catch (e: Exception) {
				null
			}
		} else {
			withContext(f01.x) { loadWallpaperBitmap(context, fgUrl) }
		}
		// The secondary layer has no bundled default, so an empty URL simply gives null.
		val fgSec: Bitmap? = if (!fgSecondaryUrl.isEmpty()) {
			withContext(f01.x) { loadWallpaperBitmap(context, fgSecondaryUrl) }
		} else {
			null
		}
		return pc5(bg, fg, fgSec)
	}
}
