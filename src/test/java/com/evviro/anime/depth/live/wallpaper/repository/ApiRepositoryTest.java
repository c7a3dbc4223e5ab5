/*
 * Runs the repositories against a local ApiServer under Robolectric, calling their suspend
 * functions from Java through runBlocking. Setup requires the native security library to be
 * loaded, gives ApiConfig the application context and starts the server; teardown clears that
 * static context. Tests change per-action server answers with answer() and read counters with
 * clicks() and views(). They cover parsing, error paths, the category cache, and the path taken
 * when nativeLoaded is false.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.evviro.anime.depth.live.wallpaper.model.Category;
import com.evviro.anime.depth.live.wallpaper.models.Banner;
import com.evviro.anime.depth.live.wallpaper.utils.SecurityUtils;
import java.io.IOException;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final CategoryRepository categories = new CategoryRepository();
    private ApiServer server;

    @Before
    public void setUp() throws IOException {
        // Every test here assumes the native library is loaded; the last test turns the flag off
        // and then restores it.
        assertTrue(SecurityUtils.nativeLoaded);
        // ApiConfig reads this static context. tearDown clears it so it does not carry into the
        // next test.
        ApiConfig.appContext = app;
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiConfig.appContext = null;
        server.stop();
    }

    /**
     * Adapts a Java lambda to a suspend block; runBlocking on an empty context blocks the test
     * thread and returns the block's result.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private List<Banner> banners() throws InterruptedException {
        // getBanners is called statically with the continuation that runBlocking supplies as its
        // last argument.
        return run((scope, c) -> BannerRepository.getBanners(c));
    }

    private List<Category> categories() throws InterruptedException {
        return run((scope, c) -> categories.getCategories(app, c));
    }

    @Test
    public void getBannersKeepsEntriesWithIdAndTitleAndFillsDefaults() throws Exception {
        List<Banner> banners = banners();
        // Only entries with both an id and a title are kept, which leaves two banners.
        assertEquals(2, banners.size());
        assertEquals("Go Pro", banners.get(0).getTitle());
        // Fields missing from the server's entry take the default values shown.
        assertEquals(new Banner("b2", "New this week", "Fresh anime scenes", "", "pro", "", "all", 0), banners.get(1));
        // After a fetch, the HMAC secret stored in encrypted preferences equals the value from the
        // test environment.
        assertEquals(System.getenv("API_HMAC_SECRET"), SecurityUtils.getEncryptedPrefs(app).getString("api_hmac_secret", null));
    }

    @Test
    public void getBannersIsEmptyOnErrorStatusHttpErrorOrRefusedSignature() throws Exception {
        // A non-ok status gives an empty list even when banners are present.
        server.answer("get_banners", 200, "{\"status\":\"fail\",\"banners\":[{\"id\":\"x\",\"title\":\"X\"}]}");
        assertTrue(banners().isEmpty());
        server.answer("get_banners", 500, "{\"status\":\"ok\",\"banners\":[{\"id\":\"x\",\"title\":\"X\"}]}");
        assertTrue(banners().isEmpty());
        server.answer("get_banners", 0, null);
        // A different stored secret makes the server refuse the request's signature, so the list
        // is empty.
        SecurityUtils.storeSecret(app, "stale-secret");
        assertTrue(banners().isEmpty());
    }

    @Test
    public void trackBannerClickCountsTheClickForThatId() throws Exception {
        // An id containing a space and an ampersand must arrive intact, so the click is counted
        // under that exact string.
        run((scope, c) -> BannerRepository.trackBannerClick("a b&c", c));
        assertEquals(1, server.clicks("a b&c"));
    }

    @Test
    public void getCategoriesParsesAndFallsBackToTheCache() throws Exception {
        List<Category> fetched = categories();
        assertEquals(List.of(
                new Category("1", "Anime", List.of("https://cdn.example.com/c/1a.jpg", "https://cdn.example.com/c/1b.jpg"), "p1"),
                new Category("2", "Nature", List.of("https://cdn.example.com/c/2.jpg"), null),
                new Category("3", "City", List.of(), null)), fetched);
        // A server error returns the categories from the previous successful fetch.
        server.answer("get_categories", 500, "{}");
        assertEquals(fetched, categories());
        // The list may come under posts or under data. The numeric category_id becomes a string
        // id, and the missing fields take their defaults.
        server.answer("get_categories", 200, "{\"posts\":[{\"category_id\":5,\"category_name\":\"Sky\"}]}");
        assertEquals(List.of(new Category("5", "Sky", List.of(), null)), categories());
        server.answer("get_categories", 200, "{\"data\":[{\"category_id\":6,\"category_name\":\"Sea\"}]}");
        List<Category> sea = categories();
        assertEquals("6", sea.get(0).getId());
        // With the server stopped, the last successful result, Sea, comes from the cache.
        server.stop();
        assertEquals(sea, categories());
    }

    @Test
    public void incrementViewCountCountsTheViewAndThrowsOnFailure() throws Exception {
        WallpaperRepository wallpapers = new WallpaperRepository();
        // incrementViewCount is a plain blocking call and reports a failed request by throwing
        // IOException.
        wallpapers.incrementViewCount("w1");
        assertEquals(1, server.views("w1"));
        server.answer("increment_view_count", 500, "{}");
        assertThrows(IOException.class, () -> wallpapers.incrementViewCount("w1"));
    }

    @Test
    public void withoutSettingsEveryCallTakesItsNotConfiguredPath() throws Exception {
        // With the flag off, each call takes its not-configured path. The finally block restores
        // the flag because setUp asserts it is true for later tests in the same JVM.
        SecurityUtils.nativeLoaded = false;
        try {
            assertTrue(banners().isEmpty());
            run((scope, c) -> BannerRepository.trackBannerClick("b1", c));
            // No click reaches the server.
            assertEquals(0, server.clicks("b1"));
            assertTrue(categories().isEmpty());
            assertThrows(IOException.class, () -> new WallpaperRepository().incrementViewCount("w1"));
        } finally {
            SecurityUtils.nativeLoaded = true;
        }
    }
}
