/*
 * Does the banner fetch on an IO thread. It signs a "get_banners" request, runs it on ApiConfig's
 * shared client and turns the JSON "banners" array into Banner objects. Every failure path returns
 * an empty list, so callers cannot tell an error from having no banners.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import com.evviro.anime.depth.live.wallpaper.models.Banner;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import unnamed.HeadersBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OkHttpClient;
import unnamed.RealCall;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.Response;
import unnamed.ResponseBody;
import kotlin.ResultKt;
import unnamed.SuspendLambda;
import unnamed.UnitInstance;

@DebugMetadata(c = "com.evviro.anime.depth.live.wallpaper.repository.BannerRepository$getBanners$2", f = "BannerRepository.kt", l = {}, m = "invokeSuspend", v = 2)
final class BannerRepository$getBanners$2 extends SuspendLambda implements Function2 {
    // Holds no state, so create only needs the completion to make a new instance.
    public BannerRepository$getBanners$2(Continuation<? super BannerRepository$getBanners$2> completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BannerRepository$getBanners$2(completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke makes a new instance and runs it straight away with Unit as the starting
        // result.
        return ((BannerRepository$getBanners$2) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitInstance.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any network work starts.
        ResultKt.throwOnFailure(result);

        try {
            String baseUrl = ApiConfig.getBaseUrl();
            // The exception thrown here is caught at the end of this method, so an unconfigured
            // API also yields an empty list.
            if (!ApiConfig.isConfigured()) {
                throw new Exception("Invalid API configuration");
            } else {
                // The same ts goes into the signature, the query string and the X-Timestamp
                // header, so all three stay consistent.
                long ts = System.currentTimeMillis();
                String sig = BannerRepository.Companion.signRequest(BannerRepository.Companion, ts, "get_banners");
                String url = baseUrl + "?get_banners&ts=" + ts + "&sig=" + sig;
                RequestBuilder builder = new RequestBuilder(11);
                builder.url(url);
                ((HeadersBuilder) builder.headers).add("User-Agent", "DepthWallpaper/1.0 (Android)");
                ((HeadersBuilder) builder.headers).add("X-App-Version", "1.0");
                ((HeadersBuilder) builder.headers).add("X-Device-Type", "Android");
                ((HeadersBuilder) builder.headers).add("X-Request-ID", UUID.randomUUID().toString());
                ((HeadersBuilder) builder.headers).add("Accept", "application/json");
                ((HeadersBuilder) builder.headers).add("X-Timestamp", String.valueOf(ts));
                ((HeadersBuilder) builder.headers).add("X-Signature", sig);
                builder.method("GET", null);
                Request request = new Request(builder);
                OkHttpClient client = ApiConfig.httpClient;
                // Blocking call. This is why getBanners runs on IoDispatcher.
                Response response = new RealCall(client, request).execute();
                String json = null;
                ResponseBody body = response.body;
                if (body != null) {
                    // A null body, a null string or an empty string all end up as an empty json,
                    // which the check below treats as failure.
                    json = body.string();
                }
                if (json == null) {
                    json = "";
                }

                // Needs both a success status and a non-empty body. Anything else returns an empty
                // list without any parsing.
                if (response.isSuccessful && json.length() != 0) {
                    JSONObject resultObj = new JSONObject(json);
                    // Only status "ok" is accepted. A missing status defaults to "" and is
                    // rejected.
                    if (!Intrinsics.areEqual(resultObj.optString("status", ""), "ok")) {
                        return EmptyList.INSTANCE;
                    } else {
                        // optJSONArray gives null when "banners" is missing or is not an array.
                        // Both cases return an empty list.
                        JSONArray arr = resultObj.optJSONArray("banners");
                        if (arr == null) {
                            return EmptyList.INSTANCE;
                        } else {
                            ArrayList banners = new ArrayList();
                            int count = arr.length();

                            for(int i = 0; i < count; ++i) {
                                // Each entry is parsed in its own try, so one malformed entry is
                                // skipped and the rest are kept.
                                try {
                                    JSONObject b = arr.getJSONObject(i);
                                    String id = b.optString("id", "");
                                    String title = b.optString("title", "");
                                    String subtitle = b.optString("subtitle", "");
                                    String image = b.optString("image_url", "");
                                    // Missing fields fall back to defaults: action_type "pro",
                                    // visibility "all", clicks 0, and empty strings for the rest.
                                    String actionType = b.optString("action_type", "pro");
                                    String actionValue = b.optString("action_value", "");
                                    String visibility = b.optString("visibility", "all");
                                    int clicks = b.optInt("clicks", 0);
                                    // Entries without an id or a title are dropped without any
                                    // error.
                                    if (id.length() > 0 && title.length() > 0) {
                                        banners.add(new Banner(id, title, subtitle, image, actionType, actionValue, visibility, clicks));
                                    }
                                } catch (Exception e) {
                                }
                            }

                            return banners;
                        }
                    }
                } else {
                    return EmptyList.INSTANCE;
                }
            }
        } catch (Exception e) {
            // Network, pinning and JSON errors all end here with an empty list.
            return EmptyList.INSTANCE;
        }
    }
}
