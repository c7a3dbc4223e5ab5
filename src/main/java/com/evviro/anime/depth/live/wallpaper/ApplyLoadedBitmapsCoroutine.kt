/*
 * Installs loaded layers into the engine. Each getAndSet swaps in the new bitmap and recycles the
 * one it replaced, then the matching change notification runs. Loading is marked finished last,
 * and a draw is requested unless one is pending.
 */
package com.evviro.anime.depth.live.wallpaper

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

internal class ApplyLoadedBitmapsCoroutine(val background: Bitmap?, val engine: ClockLiveWallpaperService.ClockWallpaperEngine, val foreground: Bitmap?, val foregroundSecondary: Bitmap?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// A missing background keeps the current one; the foreground layers are always replaced.
		if (background != null) {
			// Only the returned previous bitmap is recycled, so nothing else may still draw from
			// it after this swap.
			engine.cachedBackground.getAndSet(background)?.recycle()
			engine.notifyBackgroundChanged()
		}
		// A null foreground still replaces and recycles the old one, leaving that layer empty.
		engine.cachedForeground.getAndSet(foreground)?.recycle()
		engine.notifyForegroundChanged()
		engine.cachedForegroundSecondary.getAndSet(foregroundSecondary)?.recycle()
		engine.notifyForegroundSecondaryChanged()
		// Cleared only after all three swaps and notifications, so isLoading stays true until
		// every layer is in place.
		engine.isLoading.set(false)
		if (!engine.isRenderPending) {
			engine.requestDraw()
		}
	}
}
