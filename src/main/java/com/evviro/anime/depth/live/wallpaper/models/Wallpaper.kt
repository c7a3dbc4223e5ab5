package com.evviro.anime.depth.live.wallpaper.models

import com.evviro.anime.depth.live.wallpaper.ClockSettings
import com.evviro.anime.depth.live.wallpaper.DateFormat
import kotlinx.serialization.Serializable

// One wallpaper: a background, one or two foreground layers and the clock look that goes with them.
@Serializable
data class Wallpaper(
    val id: String,
    val background_url: String = "",
    val foreground_url: String = "",
    val foreground_url2: String = "",
    val config: WallpaperConfig = WallpaperConfig()
)

// Clock overrides a wallpaper carries; an absent one keeps the user's setting.
@Serializable
data class WallpaperConfig(
    val timeColor: Int? = null,
    val dateColor: Int? = null,
    val fontFamily: String? = null,
    val timeSize: Float? = null,
    val positionY: Float? = null,
    val dateFormat: DateFormat? = null,
    val showDate: Boolean? = null
) {
    fun toClockSettings(settings: ClockSettings): ClockSettings = settings.copy(
        timeColor = timeColor ?: settings.timeColor,
        dateColor = dateColor ?: settings.dateColor,
        fontFamily = fontFamily ?: settings.fontFamily,
        timeSize = timeSize ?: settings.timeSize,
        positionY = positionY ?: settings.positionY,
        dateFormat = dateFormat ?: settings.dateFormat,
        showDate = showDate ?: settings.showDate
    )
}
