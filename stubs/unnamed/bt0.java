// Stands in for datastore's CorruptionException: stored data that cannot be read.
package unnamed;

import java.io.IOException;

public final class bt0 extends IOException {
    public bt0(String message, Throwable cause) {
        super(message, cause);
    }
}
