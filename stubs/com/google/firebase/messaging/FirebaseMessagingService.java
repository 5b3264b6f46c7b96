// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): a
// Service with the callbacks the app overrides and the library's service entry. As on a device,
// the system starts the service (the one whose manifest entry has the action
// com.google.firebase.MESSAGING_EVENT) with the received intent; onStartCommand hands it to a
// background thread, which turns "com.google.android.c2dm.intent.RECEIVE" into a RemoteMessage
// for onMessageReceived and "com.google.firebase.messaging.NEW_TOKEN" (extra "token") into
// onNewToken, then stops the service when no other intent is waiting.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String ACTION_DIRECT_BOOT_REMOTE_INTENT = "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelfResult(startId);
            return START_NOT_STICKY;
        }
        executor.execute(() -> {
            try {
                handleIntent(intent);
            } finally {
                stopSelfResult(startId);
            }
        });
        return START_REDELIVER_INTENT;
    }

    /** Runs on the service's background thread, as the library's handleIntent does. */
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE.equals(action) || ACTION_DIRECT_BOOT_REMOTE_INTENT.equals(action)) {
            String type = intent.getStringExtra("message_type");
            if ("deleted_messages".equals(type)) {
                onDeletedMessages();
            } else if (type == null || "gcm".equals(type)) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        } else if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
