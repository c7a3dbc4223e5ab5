// Stands in for OkHttp's client builder: timeouts in milliseconds and the certificate pinner.
package unnamed;

public final class OkHttpClientBuilder {
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public CertificatePinner certificatePinner;
}
