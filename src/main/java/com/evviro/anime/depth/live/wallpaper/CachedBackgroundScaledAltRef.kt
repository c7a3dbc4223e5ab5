/*
 * Reads through get and writes through set the same cachedBackgroundScaled property as
 * CachedBackgroundScaledRef, for one engine held as an untyped receiver.
 */
package com.evviro.anime.depth.live.wallpaper

import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.CachedScaledBitmap

/**
 * Bound mutable reference to the engine's cachedBackgroundScaled property.
 */
internal class CachedBackgroundScaledAltRef(receiver: Any?) : MutablePropertyReference0Impl(
	receiver, ClockLiveWallpaperService.ClockWallpaperEngine::class.java, "cachedBackgroundScaled", "getCachedBackgroundScaled()Lcom/evviro/anime/depth/live/wallpaper/CachedScaledBitmap;", 0
) {
	/**
	 * Casts on each call, so a receiver of another type throws ClassCastException.
	 */
	override fun get(): Any? = (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedBackgroundScaled
	/**
	 * Null is stored as is; a mistyped non-null value fails the cast first.
	 */
	override fun set(value: Any?) { (receiver as ClockLiveWallpaperService.ClockWallpaperEngine).cachedBackgroundScaled = value as CachedScaledBitmap? }
}
