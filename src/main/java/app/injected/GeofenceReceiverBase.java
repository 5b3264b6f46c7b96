/*
 * Injects dependencies into the geofence transitions receiver on its first broadcast. The Hilt
 * component is looked up from the incoming context, and the receiver is cast to
 * GeofenceTransitionsBroadcastReceiver, so only that type can pass through here.
 */
package app.injected;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.visualfy.services.GeofenceTransitionsBroadcastReceiver;

/**
 * A class that links the geofence receiver to its injector
 */
public abstract class GeofenceReceiverBase extends BroadcastReceiver {
    /** Locks the receiver member */
    public final Object lock = new Object();
    /** Are we injected yet? */
    public volatile boolean injected = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Double-checked locking. The volatile flag lets later broadcasts skip the lock, and the
        // inner check keeps two concurrent first broadcasts from both calling inject.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((GeofenceReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((GeofenceTransitionsBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
