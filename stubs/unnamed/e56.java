// Stands in for the consent SDK's executor holder: one background thread shared by all requests.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class e56 {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "consent");
        thread.setDaemon(true);
        return thread;
    });

    public final Object c = BACKGROUND;
}
