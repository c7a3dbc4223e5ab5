/* Stand-in for the app's native library: each function returns a setting from the environment, or "". */
#include <jni.h>
#include <stdlib.h>

static jstring env_or_empty(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_evviro_anime_depth_live_wallpaper_utils_SecurityUtils_getNativeObfuscatedUrl(JNIEnv *env, jclass cls) {
    return env_or_empty(env, "API_BASE_URL");
}

JNIEXPORT jstring JNICALL
Java_com_evviro_anime_depth_live_wallpaper_utils_SecurityUtils_getNativeObfuscatedSecret(JNIEnv *env, jclass cls) {
    return env_or_empty(env, "API_HMAC_SECRET");
}
