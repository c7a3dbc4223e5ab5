/*
 * Asks the engine to draw unless a render is already pending, so repeated refreshes add no extra
 * requests.
 */
package com.evviro.anime.depth.live.wallpaper

import kotlinx.coroutines.CoroutineScope

internal class RefreshWallpaperCoroutine(val engine: ClockLiveWallpaperService.ClockWallpaperEngine) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (!engine.isRenderPending) {
			engine.requestDraw()
		}
	}
}
