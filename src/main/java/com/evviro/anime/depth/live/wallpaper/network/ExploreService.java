/*
 * Declares two HTTP calls that fetch lists of ExploreItem through a continuation: one at a fixed
 * relative path, and one at a URL supplied per call.
 */
package com.evviro.anime.depth.live.wallpaper.network;

import com.evviro.anime.depth.live.wallpaper.model.ExploreItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Url;
import retrofit2.http.GET;

public interface ExploreService {
    @GET("apps?select=*&apikey=YOUR_SUPABASE_PUBLISHABLE_KEY")
    Object getApps(Continuation<? super List<ExploreItem>> continuation);

    @GET
    Object getAppsFromUrl(@Url String url, Continuation<? super List<ExploreItem>> continuation);
}
