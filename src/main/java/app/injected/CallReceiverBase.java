package app.injected;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.Context;
import android.content.Intent;

import com.lanritia.visualfy.services.CallReceiver;

/**
 * A class used to link {@link CallReceiver} to the injection class {@link
 * CallReceiverInjector}
 */
public abstract class CallReceiverBase extends PhoneStateReceiver {
    /** Locks the receiver member */
    public final Object lock = new Object();
    /** Are we injected yet? */
    public volatile boolean injected = false;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Injection happens once per instance under the lock and before super.onReceive, so the
        // injected fields are set when phone-state handling runs.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((CallReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((CallReceiver) this);
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
