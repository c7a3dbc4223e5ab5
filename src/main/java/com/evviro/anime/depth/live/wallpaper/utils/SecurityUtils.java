package com.evviro.anime.depth.live.wallpaper.utils;

import android.content.Context;

import unnamed.SecurePreferences;

// API settings from the app's native library, and the secret kept in secure preferences.
public final class SecurityUtils {
    public static boolean nativeLoaded;

    static {
        try {
            System.loadLibrary("native-lib");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
        }
    }

    private SecurityUtils() {
    }

    public static native String getNativeObfuscatedUrl();

    public static native String getNativeObfuscatedSecret();

    // The values stay as the library gives them: no decoder is written here.
    public static String decode(String value) {
        return value;
    }

    public static SecurePreferences getEncryptedPrefs(Context context) {
        return new SecurePreferences(context);
    }

    public static void storeSecret(Context context, String secret) {
        getEncryptedPrefs(context).putString("api_hmac_secret", secret);
    }
}
