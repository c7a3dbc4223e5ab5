/*
 * Holds one banner decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package com.evviro.anime.depth.live.wallpaper.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON take these defaults rather than failing decoding.
 */
@Serializable
data class Banner(
    val id: String,
    val title: String,
    val subtitle: String = "",
    @SerialName("image_url") val imageUrl: String = "",
    @SerialName("action_type") val actionType: String = "pro",
    @SerialName("action_value") val actionValue: String = "",
    val visibility: String = "all",
    val clicks: Int = 0
)
