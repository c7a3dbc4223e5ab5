package com.evviro.anime.depth.live.wallpaper.model

// A wallpaper category with a few preview image URLs.
data class Category(val id: String, val name: String, val previewImages: List<String>, val pid: String? = null)
