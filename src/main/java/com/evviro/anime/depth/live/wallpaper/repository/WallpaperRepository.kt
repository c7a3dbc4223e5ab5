/*
 * Keeps the current wallpaper's id and three layer URLs in the "wallpaper_prefs" preferences file,
 * with each getter returning an empty string for an unset URL. incrementViewCount builds a request
 * for the view-count action, signed over a timestamp, executes it, and throws IOException on bad
 * configuration or a failed status.
 */
package com.evviro.anime.depth.live.wallpaper.repository

import android.content.Context
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import unnamed.HeadersBuilder
import unnamed.RealCall
import unnamed.Request
import unnamed.RequestBuilder

// The current wallpaper's id and layer URLs (empty = none), and the signed view-count call.
class WallpaperRepository {
    private fun prefs(context: Context) = context.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE)

    fun getCurrentWallpaperId(context: Context): String? = prefs(context).getString("current_wallpaper_id", null)

    fun saveCurrentWallpaperId(context: Context, id: String) {
        prefs(context).edit().putString("current_wallpaper_id", id).apply()
    }

    fun saveBackgroundImage(context: Context, url: String) {
        prefs(context).edit().putString("background_url", url).apply()
    }

    fun saveForegroundImages(context: Context, foregroundUrl: String, foregroundUrl2: String) {
        // Both foreground URLs go in one edit, so a reader never sees one updated without the
        // other.
        prefs(context).edit().putString("foreground_url", foregroundUrl).putString("foreground_url2", foregroundUrl2).apply()
    }

    /**
     * The default "" covers a missing key, and the Elvis operator covers a stored null.
     */
    fun getBackgroundUrl(context: Context): String = prefs(context).getString("background_url", "") ?: ""

    fun getForegroundUrl(context: Context): String = prefs(context).getString("foreground_url", "") ?: ""

    fun getForegroundSecondaryUrl(context: Context): String = prefs(context).getString("foreground_url2", "") ?: ""

    // Signed like the banner-click call; throws when the API is not configured or the call fails.
    fun incrementViewCount(id: String) {
        // Checked before any signing or request is built.
        if (!ApiConfig.isConfigured()) throw IOException("Invalid API configuration")
        val ts = System.currentTimeMillis()
        // The signature covers this timestamp and the action name; the same ts goes in the query
        // and the X-Timestamp header, so the two must match.
        val sig = BannerRepository.Companion.signRequest(BannerRepository.Companion, ts, "increment_view_count")
        val builder = RequestBuilder(11)
        // The id is URL-encoded, so characters such as & or = cannot add query parameters.
        builder.url(ApiConfig.getBaseUrl() + "?increment_view_count&id=" + URLEncoder.encode(id, "UTF-8") + "&ts=" + ts + "&sig=" + sig)
        val headers = builder.headers as HeadersBuilder
        headers.add("User-Agent", "DepthWallpaper/1.0 (Android)")
        headers.add("X-App-Version", "1.0")
        headers.add("X-Device-Type", "Android")
        headers.add("X-Request-ID", UUID.randomUUID().toString())
        headers.add("Accept", "application/json")
        headers.add("X-Timestamp", ts.toString())
        headers.add("X-Signature", sig)
        val response = RealCall(ApiConfig.httpClient, Request(builder)).execute()
        // The body is never read: the response is closed at once and only its status code decides
        // success.
        response.close()
        if (!response.isSuccessful) throw IOException("View count failed (Error: " + response.code + ")")
    }
}
