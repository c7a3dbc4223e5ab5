package com.evviro.anime.depth.live.wallpaper.network

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Creates ExploreService for the base URL the caller gives; keys the model lacks are skipped.
object ExploreClient {
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun create(baseUrl: String): ExploreService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ExploreService::class.java)
}
