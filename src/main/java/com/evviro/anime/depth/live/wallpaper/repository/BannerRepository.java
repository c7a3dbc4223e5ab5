/*
 * Signs API requests and starts the banner fetch. The Companion's signRequest builds an
 * HMAC-SHA256 over the timestamp and action with the secret from ApiConfig. The background lambdas
 * for fetching banners and tracking clicks call signRequest.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ArrayUtil;
import kotlin.text.Charsets;
import unnamed.Coroutines;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.IoDispatcher;
import kotlin.coroutines.Continuation;
import unnamed.HexByteFormatter;

public final class BannerRepository {

    /**
     * Stateless holder, so the single Companion instance can be shared freely between threads.
     */
    public static final class Companion {

        // HMAC-SHA256 signature of "<timestamp>|<action>" with the API secret.
        public static final String signRequest(Companion companion, long ts, String action) {
            // Throws NullPointerException when companion is null, before any signing work is done.
            companion.getClass();
            try {
                // Example: ts 1700 and action "get_banners" give "1700|get_banners". The server
                // side must build the same string from the ts query value.
                String stringToSign = ts + "|" + action;
                Mac mac = Mac.getInstance("HmacSHA256");
                SecretKeySpec key = new SecretKeySpec(
                        ApiConfig.getHmacSecret().getBytes(Charsets.UTF_8),
                        "HmacSHA256");
                mac.init(key);
                byte[] signBytes = mac.doFinal(stringToSign.getBytes(Charsets.UTF_8));
                // Joins the MAC bytes with no separator, each byte formatted by
                // HexByteFormatter(5).
                return ArrayUtil.joinToString(signBytes, "", new HexByteFormatter(5), 30);
            } catch (Exception e) {
                // Any failure gives an empty signature. The request still goes out, with an empty
                // sig parameter and header.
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
     * Hands the work to a BannerRepository$getBanners$2 lambda on IoDispatcher, so the blocking
     * HTTP call stays off the caller's thread. Through the continuation it completes with a List
     * of Banner.
     */
    public static Object getBanners(Continuation continuation) {
        return Coroutines.withContext(IoDispatcher.INSTANCE,
                new BannerRepository$getBanners$2(null),
                continuation);
    }

    /**
     * Reports a click on the banner with this id through a BannerRepository$trackBannerClick$2
     * lambda on IoDispatcher; completes with Unit.
     */
    public static Object trackBannerClick(String bannerId, Continuation continuation) {
        return Coroutines.withContext(IoDispatcher.INSTANCE,
                new BannerRepository$trackBannerClick$2(bannerId, null),
                continuation);
    }
}
