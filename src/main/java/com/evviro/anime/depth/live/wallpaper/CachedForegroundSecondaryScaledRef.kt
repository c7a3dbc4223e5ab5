/*
 * Lets the cachedForegroundSecondaryScaled property of one engine be read through get and written
 * through set, with the engine kept as an untyped receiver.
 */
package com.evviro.anime.depth.live.wallpaper

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.CachedScaledBitmap

/**
 * Bound mutable reference to the engine's cachedForegroundSecondaryScaled property.
 */
internal class CachedForegroundSecondaryScaledRef(receiver: Any?) : MutablePropertyReference0Impl(
	receiver, ClockLiveWallpaperService.ClockWallpaperEngine::class.java, "cachedForegroundSecondaryScaled", "getCachedForegroundSecondaryScaled()Lcom/evviro/anime/depth/live/wallpaper/CachedScaledBitmap;", 0
) {
	/**
	 * Casts on each call, so a receiver of another type throws ClassCastException.
	 */
	override fun get(): Any? = (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedForegroundSecondaryScaled
	/**
	 * Null clears the cached secondary layer; a non-null value that is not a CachedScaledBitmap
	 * fails the cast before assignment.
	 */
	override fun set(value: Any?) { (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedForegroundSecondaryScaled = value as CachedScaledBitmap? }
}
