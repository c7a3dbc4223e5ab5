/*
 * Lets the cachedForegroundScaled property of one engine be read through get and written through
 * l, with the engine kept as an untyped receiver.
 */
package com.evviro.anime.depth.live.wallpaper

import unnamed.CachedScaledBitmap
import unnamed.za3

/**
 * Bound mutable reference to the engine's cachedForegroundScaled property.
 */
internal class CachedForegroundScaledRef(receiver: Any?) : za3(
	receiver, ClockLiveWallpaperService.ClockWallpaperEngine::class.java, "cachedForegroundScaled", "getCachedForegroundScaled()Lcom/evviro/anime/depth/live/wallpaper/CachedScaledBitmap;", 0
) {
	/**
	 * Casts on each call, so a receiver of another type throws ClassCastException.
	 */
	override fun get(): Any? = (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedForegroundScaled
	/**
	 * Null is stored as is; a non-null value that is not a CachedScaledBitmap fails the cast
	 * before assignment.
	 */
	override fun l(value: Any?) { (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedForegroundScaled = value as CachedScaledBitmap? }
}
