// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): a plain
// Service with the callbacks the app overrides. Nothing delivers messages here; tests or code may
// call onMessageReceived / onNewToken directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
