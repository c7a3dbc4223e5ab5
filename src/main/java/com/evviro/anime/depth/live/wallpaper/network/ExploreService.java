/*
 * Declares two HTTP calls that fetch lists of ExploreItem through a continuation: one at a fixed
 * relative path, and one at a URL supplied per call.
 */
package com.evviro.anime.depth.live.wallpaper.network;

import com.evviro.anime.depth.live.wallpaper.model.ExploreItem;

import java.util.List;

import unnamed.cr0;
import unnamed.gg5;
import unnamed.vx1;

public interface ExploreService {
    @vx1("apps?select=*&apikey=YOUR_SUPABASE_PUBLISHABLE_KEY")
    Object getApps(cr0<? super List<ExploreItem>> continuation);

    @vx1
    Object getAppsFromUrl(@gg5 String url, cr0<? super List<ExploreItem>> continuation);
}
