/*
 * Fetches categories from the API on an IO thread. It signs a "get_categories" request, parses the
 * reply into Category objects and caches a non-empty result through the repository. Any network,
 * HTTP or parse failure returns whatever loadCachedCategories can recover instead of throwing.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import android.content.Context;

import com.evviro.anime.depth.live.wallpaper.model.Category;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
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

@DebugMetadata(c = "com.evviro.anime.depth.live.wallpaper.repository.CategoryRepository$getCategories$2", f = "CategoryRepository.kt", l = {}, m = "invokeSuspend", v = 2)
final class CategoryRepository$getCategories$2 extends SuspendLambda implements Function2 {
    // Passed back into the repository's static cache methods, which check it for null.
    public final CategoryRepository repository;
    // Used only to open the "category_prefs" shared preferences for the cache.
    public final Context context;

    public CategoryRepository$getCategories$2(CategoryRepository repository, Context context, Continuation<? super CategoryRepository$getCategories$2> completion) {
        super(2, completion);
        this.repository = repository;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the repository and context into the new instance, so the restarted lambda still
        // has the cache target.
        return new CategoryRepository$getCategories$2(this.repository, this.context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CategoryRepository$getCategories$2) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitInstance.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any network work.
        ResultKt.throwOnFailure(result);

        try {
            String baseUrl = ApiConfig.getBaseUrl();
            if (!ApiConfig.isConfigured()) {
                // Caught below, so an unconfigured API falls back to the cache.
                throw new Exception("Invalid API configuration");
            }

            long ts = System.currentTimeMillis();
            String sig = CategoryRepository.Companion.signRequest(CategoryRepository.Companion, ts);
            String url = baseUrl + "?get_categories&ts=" + ts + "&sig=" + sig;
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
            Response response = new RealCall(client, request).execute();
            // Captured before the body is read, so the HTTP code can go into the failure message.
            int code = response.code;
            String json = null;
            ResponseBody body = response.body;
            if (body != null) {
                json = body.string();
            }
            if (json == null) {
                json = "";
            }

            if (!response.isSuccessful) {
                // This message is lost to callers, because the catch below turns it into a cache
                // read.
                throw new Exception("Failed to fetch categories (Error: " + code + "). Please try again.");
            }

            if (json.length() == 0) {
                // An empty or missing body counts as a failure, and the cache is read instead.
                throw new Exception("Empty response body");
            }

            JSONObject resultObj = new JSONObject(json);
            Intrinsics.areEqual(resultObj.optString("status", ""), "ok");

            // The list may come under "categories", "posts" or "data".
            JSONArray arr;
            if (resultObj.has("categories")) {
                arr = resultObj.getJSONArray("categories");
            } else if (resultObj.has("posts")) {
                arr = resultObj.getJSONArray("posts");
            } else {
                if (!resultObj.has("data")) {
                    throw new Exception("No categories array found in response");
                }
                arr = resultObj.getJSONArray("data");
            }

            ArrayList categories = new ArrayList();
            // Entries are parsed one at a time, so a bad entry is skipped without dropping the
            // others.
            int count = arr.length();

            for(int i = 0; i < count; ++i) {
                try {
                    JSONObject categoryObj = arr.getJSONObject(i);
                    // category_id must be a positive integer. Missing or non-numeric values give
                    // 0, and the entry is skipped.
                    int id = categoryObj.optInt("category_id", 0);
                    String name = categoryObj.optString("category_name", "");
                    // pid stays null when the field is missing, so the cache then leaves it out.
                    String pid = categoryObj.optString("pid", null);
                    if (id > 0 && name.length() > 0) {
                        ArrayList previews = new ArrayList();
                        // An explicit JSON null counts the same as a missing preview field, and
                        // the category keeps an empty preview list.
                        if (categoryObj.has("category_preview") && !categoryObj.isNull("category_preview")) {
                            try {
                                JSONArray previewArray = categoryObj.getJSONArray("category_preview");
                                int previewCount = previewArray.length();

                                for(int j = 0; j < previewCount; ++j) {
                                    String url2 = previewArray.getString(j);
                                    url2.getClass();
                                    // Empty URLs are skipped, so a preview list never holds blank
                                    // strings.
                                    if (url2.length() > 0) {
                                        previews.add(url2);
                                    }
                                }
                            } catch (Exception e) {
                                // Not an array: treat the preview as a single URL.
                                String single = categoryObj.optString("category_preview", "");
                                single.getClass();
                                if (single.length() > 0) {
                                    previews.add(single);
                                }
                            }
                        }

                        // The numeric id becomes a string: 42 gives "42". This matches the string
                        // ids read back from the cache.
                        categories.add(new Category(String.valueOf(id), name, previews, pid));
                    }
                } catch (Exception e) {
                }
            }

            // Only a non-empty result replaces the cache, so an empty reply from the server does
            // not clear the saved categories.
            if (!categories.isEmpty()) {
                CategoryRepository.cacheCategories(this.repository, this.context, categories);
            }

            // May still be empty when every entry was invalid. In that case the cache is neither
            // written nor read.
            return categories;
        } catch (UnknownHostException e) {
            // With no network the host cannot be resolved, and the saved list is shown instead.
            return CategoryRepository.loadCachedCategories(this.repository, this.context);
        } catch (Exception e) {
            // Covers HTTP errors, pinning failures and bad JSON. If there is no cache, the result
            // is an empty list.
            return CategoryRepository.loadCachedCategories(this.repository, this.context);
        }
    }
}
