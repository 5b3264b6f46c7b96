/*
 * Injects a TimerHueReceiver from the application's broadcast-receiver component on its first
 * broadcast. Injected members are available only after this method has run once.
 */
package app.injected;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.visualfy.services.TimerHueReceiver;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class TimerHueReceiverBase extends BroadcastReceiver {

    public volatile boolean registered = false;

    public final Object receiverLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The volatile flag lets later broadcasts skip the lock. The recheck inside the lock stops
        // a second injection.
        if (!registered) {
            synchronized (receiverLock) {
                if (!registered) {
                    // Inject the receiver once, on its first broadcast
                    ((TimerHueReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((TimerHueReceiver) this);
                    // The flag is set only after inject returns, so an injection that throws is
                    // retried on the next broadcast.
                    registered = true;
                }
            }
        }
    }
}
