// Stands in for the consent SDK's consent information: the consent status kept in the app's preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class xd9 {
    static final String PREFS = "consent_info";
    static final String STATUS = "consent_status";
    static final int NOT_REQUIRED = 1;
    static final int OBTAINED = 3;

    public final Object d = new Object();
    public boolean g;
    public me8 i_2;
    public final RequestTimes f = new RequestTimes();
    public final e56 b = new e56();
    private final SharedPreferences prefs;

    public xd9(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Ads may be requested once consent is obtained or known not to be required.
    public boolean a() {
        int status = prefs.getInt(STATUS, 0);
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public static final class RequestTimes {
        public final AtomicReference<Queue<Long>> f = new AtomicReference<>(new ConcurrentLinkedQueue<>());
    }
}
