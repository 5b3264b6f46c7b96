/*
 * Adapts an OnConnectionFailedListener to BaseGmsClient.BaseOnConnectionFailedListener by passing
 * each failure result unchanged to the wrapped listener.
 */
package app.gms.parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ForwardingListener implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener callbacks;

    /**
     * A null argument surfaces as a NullPointerException on the first failure.
     */
    public ForwardingListener(OnConnectionFailedListener subscriptionCallbacks) {
        this.callbacks = subscriptionCallbacks;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionStatus) {
        this.callbacks.onConnectionFailed(connectionStatus);
    }
}
