// Stands in for firebase-sessions' session id generator.
package unnamed;

import java.util.UUID;

public final class tj4 {
    // A fresh random id, whatever the current session is.
    public String a(Object currentSession) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
