// Stands in for OkHttp's duration check: seconds to milliseconds.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static int checkDuration(long seconds) {
        if (seconds < 0) throw new IllegalArgumentException("duration < 0");
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }
}
