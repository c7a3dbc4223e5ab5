/*
 * Loads wallpaper categories and keeps a copy in shared preferences. getCategories runs a
 * CategoryRepository$getCategories$2 lambda on an IO thread; that lambda signs a request with the
 * Companion, parses the reply, and calls cacheCategories after a non-empty result or
 * loadCachedCategories after a failure. The two cache methods share the "category_prefs" file and
 * the "categories_cache" key, and they write and read the same JSON shape.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.evviro.anime.depth.live.wallpaper.model.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ArrayUtil;
import kotlin.text.Charsets;
import unnamed.Coroutines;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptyList;
import unnamed.IoDispatcher;
import kotlin.coroutines.Continuation;
import unnamed.HexByteFormatter;

public final class CategoryRepository {

    public static final class Companion {

        // HMAC-SHA256 signature of "<timestamp>|get_categories" with the API secret.
        public static final String signRequest(Companion companion, long ts) {
            // Throws NullPointerException for a null companion, before signing.
            companion.getClass();
            try {
                // The action is fixed here. Example: ts 1700 gives "1700|get_categories".
                String stringToSign = ts + "|get_categories";
                Mac mac = Mac.getInstance("HmacSHA256");
                SecretKeySpec key = new SecretKeySpec(
                        ApiConfig.getHmacSecret().getBytes(Charsets.UTF_8),
                        "HmacSHA256");
                mac.init(key);
                byte[] signBytes = mac.doFinal(stringToSign.getBytes(Charsets.UTF_8));
                // The MAC bytes are joined with no separator, each formatted by
                // HexByteFormatter(14).
                return ArrayUtil.joinToString(signBytes, "", new HexByteFormatter(14), 30);
            } catch (Exception e) {
                // Any failure gives an empty signature, and the request is still sent with it.
                return "";
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Writes each Category as an object with id, name and previewImages, plus pid only when it is
     * not null. loadCachedCategories relies on exactly this shape.
     */
    public static final void cacheCategories(CategoryRepository repository, Context context, ArrayList categories) {
        repository.getClass();
        try {
            // The cache file belongs to this app alone.
            SharedPreferences prefs = context.getSharedPreferences("category_prefs", Context.MODE_PRIVATE);
            JSONArray arr = new JSONArray();
            Iterator iterator = categories.iterator();

            while(iterator.hasNext()) {
                Category c = (Category)iterator.next();
                JSONObject obj = new JSONObject();
                obj.put("id", c.getId());
                obj.put("name", c.getName());
                JSONArray prev = new JSONArray();
                Iterator previewIterator = c.getPreviewImages().iterator();

                while(previewIterator.hasNext()) {
                    String url = (String)previewIterator.next();
                    prev.put(url);
                }

                obj.put("previewImages", prev);
                // Leaving pid out, rather than writing null, lets the reader use has("pid") to
                // give back null.
                if (c.getPid() != null) {
                    obj.put("pid", c.getPid());
                }

                arr.put(obj);
            }

            // apply writes to disk in the background, and the whole array replaces the previous
            // cache in one step. Any error before this line leaves the old cache as it was.
            prefs.edit().putString("categories_cache", arr.toString()).apply();
        } catch (Exception e) {
        }

    }

    /**
     * Runs the fetch on IoDispatcher. The continuation gets the server list, or the cached list
     * when the fetch fails.
     */
    public final Object getCategories(Context context, Continuation continuation) {
        return Coroutines.withContext(IoDispatcher.INSTANCE,
                new CategoryRepository$getCategories$2(this, context, null),
                continuation);
    }

    /**
     * Returns an empty list when nothing is cached. Because the try covers the whole loop, one
     * corrupt entry empties the whole result instead of skipping that entry.
     */
    public static final List loadCachedCategories(CategoryRepository repository, Context context) {
        repository.getClass();
        try {
            String cached = context
                    .getSharedPreferences("category_prefs", Context.MODE_PRIVATE)
                    .getString("categories_cache", null);

            if (cached != null) {
                JSONArray arr = new JSONArray(cached);
                ArrayList result = new ArrayList();
                int count = arr.length();

                for(int i = 0; i < count; ++i) {
                    JSONObject obj = arr.getJSONObject(i);
                    ArrayList previews = new ArrayList();
                    // previewImages is optional, and an entry without it gets an empty preview
                    // list.
                    if (obj.has("previewImages")) {
                        JSONArray prev = obj.getJSONArray("previewImages");
                        int previewCount = prev.length();

                        for(int j = 0; j < previewCount; ++j) {
                            String url = prev.getString(j);
                            url.getClass();
                            previews.add(url);
                        }
                    }

                    // id and name are required. getString throws when either is missing, and that
                    // leads to the empty-list fallback.
                    String id = obj.getString("id");
                    id.getClass();
                    String name = obj.getString("name");
                    name.getClass();
                    result.add(new Category(id, name, previews,
                            obj.has("pid") ? obj.getString("pid") : null));
                }

                return result;
            }
        } catch (Exception e) {
        }

        // Reached when there is no cache or when parsing fails.
        return EmptyList.INSTANCE;
    }
}
