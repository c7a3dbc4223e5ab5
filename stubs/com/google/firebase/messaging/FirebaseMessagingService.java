// Stands in for Firebase Cloud Messaging's service: a delivered intent's extras become the message handed to c(a64).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.collection.ArrayMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.a64;
import unnamed.z54;

public abstract class FirebaseMessagingService extends Service {
    private static final String NOTIFICATION = "gcm.notification.";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract void c(a64 message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        worker.execute(() -> {
            handleIntent(intent);
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    // Notification keys carry the "gcm.notification." prefix; other keys not reserved by the service are the data map.
    public void handleIntent(Intent intent) {
        // Unlike Firebase's service, which checks the intent's action and keeps "collapse_key" and
        // "message_type" out of the data, this stub treats any intent as a message.
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        ArrayMap<String, String> data = new ArrayMap<>();
        z54 notification = null;
        for (String key : extras.keySet()) {
            String value = String.valueOf(extras.get(key));
            if (key.startsWith(NOTIFICATION)) {
                notification = notification != null ? notification : new z54();
                String part = key.substring(NOTIFICATION.length());
                if (part.equals("title")) notification.a = value;
                else if (part.equals("body")) notification.b = value;
                else if (part.equals("image")) notification.c = value;
            } else if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from")) {
                data.put(key, value);
            }
        }
        c(new a64(notification, data));
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
