/*
 * Holds the single HTTP client and the two values every signed API request needs: the base URL and
 * the HMAC secret. The client is built once, when the class loads, and the request classes share
 * it through httpClient. Both values start from strings that SecurityUtils returns only when its
 * native library is loaded. Once appContext has been set, the secret is also kept in encrypted
 * preferences.
 */
package com.evviro.anime.depth.live.wallpaper.repository;

import android.content.Context;

import com.evviro.anime.depth.live.wallpaper.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.CertificatePin;
import unnamed.CertificatePinner;
import unnamed.CollectionUtil;
import unnamed.OkHttpClient;
import unnamed.OkHttpClientBuilder;
import unnamed.SecurePreferences;
import unnamed.TimeUtil;

public final class ApiConfig {
    public static final ApiConfig instance = new ApiConfig();
    /**
     * Must be set before getHmacSecret can use encrypted preferences. While it is null, every call
     * decodes the native string again and stores nothing. It is volatile, so a value set on one
     * thread is seen by the IO threads that sign requests.
     */
    public static volatile Context appContext;
    
    /**
     * Shared by every repository request. The pinning and the timeouts set below therefore apply
     * to every API call.
     */
    public static final OkHttpClient httpClient;

    // HTTP client with pinned server certificates and 15 second timeouts.
    static {
        // All pins go into one list, so a server certificate chain needs to match any one of the
        // three hashes, not all of them. Adding a hash means adding one more array and loop of the
        // same shape.
        ArrayList pins = new ArrayList();
        String[] pins1 = new String[]{"sha256/RFYjLjo0cC+rgzLRB2Dr/P9SAv4S4l4Z/KpnycGe+E4="};
        
        for (String pin : pins1) {
            pins.add(new CertificatePin(pin));
        }
        
        String[] pins2 = new String[]{"sha256/kIdp6NNEd8wsugYyyIYFsi1ylMCED3hZbSR8ZFsa/A4="};
        
        for (String pin : pins2) {
            pins.add(new CertificatePin(pin));
        }
        
        String[] pins3 = new String[]{"sha256/mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c="};
        
        for (String pin : pins3) {
            pins.add(new CertificatePin(pin));
        }
        
        // The list is made immutable before it is handed over, so the pinner's set cannot change
        // after startup.
        CertificatePinner pinner = new CertificatePinner(CollectionUtil.toImmutableList(pins), null);

        OkHttpClientBuilder builder = new OkHttpClientBuilder();
        
        TimeUnit unit = TimeUnit.SECONDS;
        unit.getClass();
        builder.connectTimeout = TimeUtil.checkDuration(15L);
        
        unit.getClass();
        builder.readTimeout = TimeUtil.checkDuration(15L);
        
        pinner.equals(builder.certificatePinner);
        builder.certificatePinner = pinner;
        
        // The builder's fields are read here, so every setting must be assigned before this line.
        // A later change to the builder would not reach httpClient.
        httpClient = new OkHttpClient(builder);
    }

    private ApiConfig() {}

    public static String getBaseUrl() {
        String encrypted = "";
        
        if (SecurityUtils.nativeLoaded) {
            encrypted = SecurityUtils.getNativeObfuscatedUrl();
        }
        
        encrypted.getClass();
        return SecurityUtils.decode(encrypted);
    }

    /**
     * Works in this order: first the stored preference, then store the native value and read it
     * back, then decode the native value. A stored value is returned as it is, without decode,
     * while every fallback path returns decode of the native string.
     */
    public static String getHmacSecret() {
        String encrypted = "";
        
        if (SecurityUtils.nativeLoaded) {
            encrypted = SecurityUtils.getNativeObfuscatedSecret();
        }
        
        Context ctx = appContext;
        
        if (ctx == null) {
            encrypted.getClass();
            return SecurityUtils.decode(encrypted);
        }
        
        encrypted.getClass();
        
        try {
            SecurePreferences prefs = SecurityUtils.getEncryptedPrefs(ctx);
            String stored = prefs.getString("api_hmac_secret", null);
            
            // An empty stored string counts as absent, so it is replaced rather than used as a
            // zero-length key.
            if (stored != null && stored.length() != 0) {
                return stored;
            }
            
            // The same prefs object is read again right after this, so that object must reflect
            // storeSecret's write. If it does not, the code falls back to decoding.
            SecurityUtils.storeSecret(ctx, encrypted);
            
            stored = prefs.getString("api_hmac_secret", null);
            
            if (stored == null) {
                return SecurityUtils.decode(encrypted);
            }
            
            return stored;
        } catch (Exception e) {
            return SecurityUtils.decode(encrypted);
        }
    }

    /**
     * Calls getBaseUrl again, so each request decodes the URL twice: once for the URL and once for
     * this check.
     */
    public static boolean isConfigured() {
        return getBaseUrl().length() > 0;
    }
}
