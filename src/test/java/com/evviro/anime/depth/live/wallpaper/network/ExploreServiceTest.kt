/*
 * Checks the explore Retrofit service against a local MockWebServer whose base URL ends in
 * /rest/v1/. Each test queues one response and calls a suspend method through runBlocking. It then
 * checks both the parsed list and the request the server recorded.
 */
package com.evviro.anime.depth.live.wallpaper.network

import com.evviro.anime.depth.live.wallpaper.model.ExploreItem
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import java.net.InetAddress

class ExploreServiceTest {
    private val server = MockWebServer()
    private lateinit var service: ExploreService

    @Before
    fun start() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        service = ExploreClient.create(server.url("/rest/v1/").toString())
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun getAppsReadsTheListUnderTheBaseUrlSkippingUnknownKeys() {
        server.enqueue(MockResponse().setBody(
            """[{"name":"Clock","icon_url":"https://h/c.png","link":"https://h/c","rating":4.5,"tags":["x"]},{"name":"Bare"}]"""))
        val apps = runBlocking { service.getApps() }
        // Unknown keys such as rating and tags are dropped, and missing fields take the
        // ExploreItem defaults.
        assertEquals(listOf(ExploreItem("Clock", "https://h/c.png", "https://h/c"), ExploreItem("Bare")), apps)
        // The apps path resolves against the base URL, so the request lands under /rest/v1/ with
        // fixed select and apikey parameters.
        assertEquals("/rest/v1/apps?select=*&apikey=YOUR_SUPABASE_PUBLISHABLE_KEY", server.takeRequest().path)
    }

    @Test
    fun getAppsFromUrlRequestsExactlyThatUrl() {
        server.enqueue(MockResponse().setBody("""[{"name":"Other","link":"https://h/o"}]"""))
        val url = server.url("/elsewhere/apps.json?page=2")
        val apps = runBlocking { service.getAppsFromUrl(url.toString()) }
        assertEquals(listOf(ExploreItem(name = "Other", link = "https://h/o")), apps)
        // A full URL bypasses the base URL, and its own path and query reach the server unchanged.
        assertEquals(url, server.takeRequest().requestUrl)
    }

    @Test
    fun httpErrorReachesTheCallerAsHttpException() {
        server.enqueue(MockResponse().setResponseCode(503).setBody("down"))
        // An error status does not become an empty list; the HttpException reaches the caller
        // through runBlocking with the status code, here 503.
        val e = assertThrows(HttpException::class.java) { runBlocking { service.getApps() } }
        assertEquals(503, e.code())
    }
}
