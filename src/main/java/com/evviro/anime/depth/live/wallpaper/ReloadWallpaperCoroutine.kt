/*
 * Asks the engine to draw unless a render is already pending, so a trigger during a pending render
 * adds no request.
 */
package com.evviro.anime.depth.live.wallpaper

import kotlinx.coroutines.CoroutineScope

internal class ReloadWallpaperCoroutine(val engine: ClockLiveWallpaperService.ClockWallpaperEngine) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (!engine.isRenderPending) {
			engine.requestDraw()
		}
	}
}
