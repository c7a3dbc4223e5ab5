// Stands in for Firebase's RemoteMessage: c() the notification part (null when absent), b() the data map.
package unnamed;

import java.util.Map;

import androidx.collection.ArrayMap;

public final class a64 {
    private final z54 notification;
    private final ArrayMap<String, String> data;

    public a64(z54 notification, ArrayMap<String, String> data) {
        this.notification = notification;
        this.data = data;
    }

    public z54 c() {
        return notification;
    }

    public Map<String, String> b() {
        return data;
    }
}
