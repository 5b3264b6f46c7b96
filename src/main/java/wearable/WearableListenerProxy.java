/*
 * Binder proxy for WearableListener, built from a remote binder and the listener's interface
 * descriptor.
 */
package wearable;

import android.os.IBinder;

public final class WearableListenerProxy extends remote.BinderProxy implements WearableListener {
    public WearableListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableListener", 2);
    }
}
