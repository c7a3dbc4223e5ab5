package com.evviro.anime.depth.live.wallpaper

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult

// Loads one layer through coil as a software bitmap the caller owns (it may recycle it, so coil's
// memory cache is skipped; the disk cache stays); null when the load fails.
suspend fun loadWallpaperBitmap(context: Context, url: String): Bitmap? {
    val request = ImageRequest.Builder(context).data(url).allowHardware(false)
        .memoryCachePolicy(CachePolicy.DISABLED).build()
    return (context.imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
}
