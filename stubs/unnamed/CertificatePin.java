// Stands in for OkHttp's certificate pin ("sha256/<base64>"), here for any host.
package unnamed;

public final class CertificatePin {
    final String pin;

    public CertificatePin(String pin) {
        this.pin = pin;
    }
}
