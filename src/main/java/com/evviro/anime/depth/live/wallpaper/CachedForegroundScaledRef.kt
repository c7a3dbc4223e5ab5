/*
 * Lets the cachedForegroundScaled property of one engine be read through get and written through
 * set, with the engine kept as an untyped receiver.
 */
package com.evviro.anime.depth.live.wallpaper

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.CachedScaledBitmap

/**
 * Bound mutable reference to the engine's cachedForegroundScaled property.
 */
internal class CachedForegroundScaledRef(receiver: Any?) : MutablePropertyReference0Impl(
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
	override fun set(value: Any?) { (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedForegroundScaled = value as CachedScaledBitmap? }
}
