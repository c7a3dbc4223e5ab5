// Stands in for kotlin.io.ByteStreamsKt.readBytes(InputStream).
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
