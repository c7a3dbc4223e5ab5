/*
 * Keeps the favourite wallpapers as a JSON list in SharedPreferences and publishes them through a
 * StateFlow. The list is read once when the singleton is built, and every toggle writes it back.
 */
package com.evviro.anime.depth.live.wallpaper.repository

import android.content.Context
import com.evviro.anime.depth.live.wallpaper.models.Wallpaper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

class FavouriteWallpaperManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("favourite_wallpapers", Context.MODE_PRIVATE)
    
    /**
     * Readers such as AutoWallpaperManager take its current value directly.
     */
    private val _favourites = MutableStateFlow<List<Wallpaper>>(emptyList())
    val favouritesFlow = _favourites.asStateFlow()
    
    /**
     * Stored entries with extra fields still decode, and properties with default values are
     * written out.
     */
    private val json = Json { 
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    init {
        val favStr = prefs.getString("favourite_wallpapers_list", null)
        // A missing, empty or corrupt value leaves the list empty.
        if (!favStr.isNullOrEmpty()) {
            try {
                _favourites.value = json.decodeFromString<MutableList<Wallpaper>>(favStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles by id: a new favourite is inserted at the front, and removal drops every entry with
     * that id. The flow changes only after encoding succeeds.
     */
    fun toggleFavourite(wallpaper: Wallpaper) {
        val currentList = ArrayList(_favourites.value)
        val isFav = currentList.any { it.id == wallpaper.id }
        
        if (isFav) {
            currentList.removeAll { it.id == wallpaper.id }
        } else {
            currentList.add(0, wallpaper)
        }
        
        try {
            val favStr = json.encodeToString<List<Wallpaper>>(currentList)
            prefs.edit().putString("favourite_wallpapers_list", favStr).apply()
            _favourites.value = currentList
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: FavouriteWallpaperManager? = null

        fun getInstance(context: Context): FavouriteWallpaperManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: FavouriteWallpaperManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
