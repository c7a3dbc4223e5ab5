// Stands in for OkHttp's client, handing on to okhttp3 with the builder's timeouts and pins.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class OkHttpClient {
    final okhttp3.OkHttpClient client;

    public OkHttpClient(OkHttpClientBuilder builder) {
        okhttp3.OkHttpClient.Builder real = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        if (builder.certificatePinner != null) {
            real.addNetworkInterceptor(builder.certificatePinner);
        }
        client = real.build();
    }
}
