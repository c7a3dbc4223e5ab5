// Stands in for OkHttp's certificate pinner: a TLS peer must match one of the pins; plain http is not pinned.
package unnamed;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Handshake;
import okhttp3.Interceptor;

/**
 * Unlike OkHttp, which checks only the pins matching the hostname and lets hosts without pins
 * through, this checks every TLS peer against all pins.
 */
public final class CertificatePinner implements Interceptor {
    private final List<CertificatePin> pins;

    public CertificatePinner(List<CertificatePin> pins, Object certificateChainCleaner) {
        this.pins = pins;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Handshake handshake = chain.connection() == null ? null : chain.connection().handshake();
        if (handshake != null) {
            check(handshake.peerCertificates());
        }
        return chain.proceed(chain.request());
    }

    void check(List<Certificate> peerCertificates) throws SSLPeerUnverifiedException {
        for (Certificate certificate : peerCertificates) {
            String pin = okhttp3.CertificatePinner.pin(certificate);
            for (CertificatePin expected : pins) {
                if (expected.pin.equals(pin)) return;
            }
        }
        StringBuilder message = new StringBuilder("Certificate pinning failure!");
        for (Certificate certificate : peerCertificates) {
            message.append("\n  ").append(okhttp3.CertificatePinner.pin(certificate));
            if (certificate instanceof X509Certificate) {
                message.append(": ").append(((X509Certificate) certificate).getSubjectX500Principal().getName());
            }
        }
        throw new SSLPeerUnverifiedException(message.toString());
    }
}
