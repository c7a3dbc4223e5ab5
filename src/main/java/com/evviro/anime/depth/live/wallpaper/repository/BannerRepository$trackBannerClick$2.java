/*
 * Reports a banner click to the API on an IO thread. The request is fire-and-forget: the response
 * is closed unread and every error is swallowed. Each call always completes with Unit.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import java.net.URLEncoder;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import unnamed.HeadersBuilder;
import unnamed.OkHttpClient;
import unnamed.RealCall;
import unnamed.Request;
import unnamed.RequestBuilder;
import kotlin.ResultKt;
import unnamed.SuspendLambda;
import unnamed.UnitInstance;

@DebugMetadata(c = "com.evviro.anime.depth.live.wallpaper.repository.BannerRepository$trackBannerClick$2", f = "BannerRepository.kt", l = {}, m = "invokeSuspend", v = 2)
final class BannerRepository$trackBannerClick$2 extends SuspendLambda implements Function2 {
    // Carried into every copy that create makes, so the id survives the restart that invoke
    // performs.
    public final String bannerId;

    public BannerRepository$trackBannerClick$2(String bannerId, Continuation<? super BannerRepository$trackBannerClick$2> completion) {
        super(2, completion);
        this.bannerId = bannerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BannerRepository$trackBannerClick$2(this.bannerId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke makes a fresh instance with the same bannerId and runs it with Unit as the
        // starting result.
        return ((BannerRepository$trackBannerClick$2) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitInstance.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the request is built.
        ResultKt.throwOnFailure(result);

        try {
            String baseUrl = ApiConfig.getBaseUrl();
            // When the API is not configured, nothing is sent and the method still returns Unit.
            if (ApiConfig.isConfigured()) {
                long ts = System.currentTimeMillis();
                String sig = BannerRepository.Companion.signRequest(BannerRepository.Companion, ts, "track_banner_click");
                // The id is URL-encoded, so "a b&c" becomes "a+b%26c". A null id is sent as the
                // text "null" because of String.valueOf.
                String url = baseUrl + "?track_banner_click&id=" + URLEncoder.encode(String.valueOf(this.bannerId), "UTF-8") + "&ts=" + ts + "&sig=" + sig;
                RequestBuilder builder = new RequestBuilder(11);
                builder.url(url);
                ((HeadersBuilder) builder.headers).add("User-Agent", "DepthWallpaper/1.0 (Android)");
                ((HeadersBuilder) builder.headers).add("X-App-Version", "1.0");
                ((HeadersBuilder) builder.headers).add("X-Device-Type", "Android");
                ((HeadersBuilder) builder.headers).add("X-Request-ID", UUID.randomUUID().toString());
                ((HeadersBuilder) builder.headers).add("Accept", "application/json");
                ((HeadersBuilder) builder.headers).add("X-Timestamp", String.valueOf(ts));
                ((HeadersBuilder) builder.headers).add("X-Signature", sig);
                Request request = new Request(builder);
                OkHttpClient client = ApiConfig.httpClient;
                // Closes the response at once to free the connection, because the body is never
                // read.
                new RealCall(client, request).execute().close();
            }
        } catch (Exception e) {
        }

        // Reached after success, after a skipped send and after any caught error alike.
        return UnitInstance.INSTANCE;
    }
}
