// Stands in for kotlin.io.CloseableKt.closeFinally(Closeable, Throwable).
package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class vk6 {
    private vk6() {
    }

    public static void s(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
