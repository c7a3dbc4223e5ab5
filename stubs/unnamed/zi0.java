// Stands in for Kotlin's stream helpers (kotlin.io).
package unnamed;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

public final class zi0 {
    private zi0() {
    }

    public static byte[] G(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }
}
