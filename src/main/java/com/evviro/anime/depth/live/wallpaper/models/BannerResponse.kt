/*
 * Decoded banner list reply; a missing banners key gives an empty list.
 */
package com.evviro.anime.depth.live.wallpaper.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerResponse(
    val status: String,
    val count: Int,
    val banners: List<Banner> = emptyList()
)
