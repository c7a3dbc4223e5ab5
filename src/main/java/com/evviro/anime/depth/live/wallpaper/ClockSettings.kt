/*
 * Holds every clock option as one serializable value, stored as a JSON string under a single key
 * in the "clock_settings" preferences file. save writes the whole object and get reads it back,
 * falling back to all defaults. The wallpaper engine listens to this file, so each save makes
 * running engines re-read the settings.
 */
package com.evviro.anime.depth.live.wallpaper

import android.content.Context
import android.graphics.Color
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// How the clock is drawn on the wallpaper. Sizes and offsets are fractions of the surface width or height.
@Serializable
data class ClockSettings(
    val showTime: Boolean = true,
    val use24Hour: Boolean = true,
    val showSeconds: Boolean = false,
    val showDate: Boolean = true,
    val dateFormat: DateFormat = DateFormat.FULL_DATE,
    val tilt: Float = 0f,
    val fontFamily: String = "sans-serif",
    val fontWeight: Int = 700,
    val timeColor: Int = Color.WHITE,
    val dateColor: Int = Color.WHITE,
    val offsetX: Float = 0f,
    val textAlign: Int = 1,
    val timeSize: Float = 0.24f,
    val dateSize: Float = 0.055f,
    val letterSpacing: Float = 0f,
    val italic: Boolean = false,
    val uppercaseDate: Boolean = false,
    val dateSpacing: Float = 0.02f,
    val positionY: Float = 0.3f,
    val showShadow: Boolean = true,
    val shadowRadius: Float = 8f,
    val shadowDx: Float = 0f,
    val shadowDy: Float = 4f,
    val shadowColor: Int = 0x80000000.toInt(),
    val strokeWidth: Float = 0f,
    val depth: Float = 0f,
    val dateLetterSpacing: Float = 0f,
    val strokeColor: Int = Color.BLACK,
    val alpha: Float = 1f,
    val useGradient: Boolean = false,
    val scale: Float = 1f,
    val gradientStartColor: Int = Color.WHITE,
    val gradientEndColor: Int = Color.LTGRAY,
    val timeSeparator: String = ":",
    val offsetY: Float = 0f,
    val rotation: Float = 0f,
    val skewX: Float = 0f,
    val dateOffsetX: Float = 0f,
    val dateOffsetY: Float = 0f,
    val dateAboveTime: Boolean = false,
    val showAmPm: Boolean = true,
    val leadingZeroHour: Boolean = true,
    val dateFontFamily: String = "sans-serif",
    val dateFontWeight: Int = 400,
    val dateItalic: Boolean = false,
    val dateAlpha: Int = 255,
    val timeAlpha: Int = 255,
    val showStroke: Boolean = false,
    val dateShadow: Boolean = true,
    val underline: Boolean = false,
    val dateUnderline: Boolean = false,
    val strikeThrough: Boolean = false,
    val fakeBold: Boolean = false,
    val dateFakeBold: Boolean = false,
    val locale: String = "",
    val timeZone: String = "",
    val hourDigits: Int = 2,
    val minuteDigits: Int = 2,
    val backgroundDim: Int = 0,
    val version: Int = 1
) {
    fun save(context: Context) {
        // The whole object replaces the previous JSON; apply writes to disk in the background, but
        // the new value and change listeners take effect at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, json.encodeToString(serializer(), this)).apply()
    }

    companion object {
        /**
         * The engine registers its change listener on this file name, so settings must stay in it.
         */
        const val PREFS = "clock_settings"
        const val KEY = "clock_settings_json"
        /**
         * JSON keys the class lacks are ignored, and fields absent from the JSON take their
         * defaults.
         */
        private val json = Json { ignoreUnknownKeys = true }

        // A missing or unreadable value gives the defaults.
        fun get(context: Context): ClockSettings {
            // A never-saved value gives the defaults.
            val stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return ClockSettings()
            return try {
                json.decodeFromString(serializer(), stored)
            } catch (e: Exception) {
                ClockSettings()
            }
        }
    }
}
