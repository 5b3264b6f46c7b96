package app.gms.parcel;

import app.gms.api.ServiceCallbacks;

/**
 * Adapts ServiceCallbacks to DeviceUpdateCallbacks and passes every event and cause through
 * unchanged.
 */
public final class ForwardingCallback implements ServiceClient.DeviceUpdateCallbacks {
    public final ServiceCallbacks callbacks;

    public ForwardingCallback(ServiceCallbacks serviceCallbacks) {
        this.callbacks = serviceCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.callbacks.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected() {
        this.callbacks.onConnected();
    }
}
