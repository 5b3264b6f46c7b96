/*
 * Adapts a ConnectionCallbacks to BaseGmsClient.BaseConnectionCallbacks by passing each connect
 * and suspend event, with its bundle or cause, unchanged to the wrapped callbacks.
 */
package app.gms.parcel;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ForwardingCallback implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionCallbacks callbacks;

    /**
     * A null argument surfaces as a NullPointerException on the first event.
     */
    public ForwardingCallback(ConnectionCallbacks serviceCallbacks) {
        this.callbacks = serviceCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.callbacks.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }
}
