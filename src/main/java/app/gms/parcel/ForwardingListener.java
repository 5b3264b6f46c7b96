package app.gms.parcel;

import app.gms.api.SubscriptionCallbacks;
import app.gms.common.ConnectionStatus;

/**
 * Adapts SubscriptionCallbacks to DeviceConnectionFailedListener and passes the status through
 * unchanged.
 */
public final class ForwardingListener implements ServiceClient.DeviceConnectionFailedListener {
    public final SubscriptionCallbacks callbacks;

    public ForwardingListener(SubscriptionCallbacks subscriptionCallbacks) {
        this.callbacks = subscriptionCallbacks;
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionStatus) {
        this.callbacks.onConnectionFailed(connectionStatus);
    }
}
