package com.evviro.anime.depth.live.wallpaper.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// One app in the explore list; absent keys take these defaults.
@Serializable
data class ExploreItem(
    val name: String = "",
    @SerialName("icon_url") val iconUrl: String = "",
    val link: String = ""
)
