/*
 * Injects dependencies into an alarm clock notification receiver on its first broadcast. The Hilt
 * component is looked up from the incoming context, and the receiver is cast to
 * AlarmClockNotificationManager, so only instances of that type can pass through here.
 */
package app.injected;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.visualfy.services.AlarmClockNotificationManager;

/**
 * Initializes the component of an alarm clock receiver
 */
public abstract class AlarmClockNotificationReceiverBase extends BroadcastReceiver {
    /** Locks our injector */
    public final Object lock = new Object();
    /** Are we injected? */
    public volatile boolean injected = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Double-checked locking. The volatile flag lets later broadcasts skip the lock, and the
        // second check inside the lock stops two concurrent first broadcasts from injecting twice.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((AlarmClockNotificationInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((AlarmClockNotificationManager) this);
                    injected = true;
                }
            }
        }
    }
}
