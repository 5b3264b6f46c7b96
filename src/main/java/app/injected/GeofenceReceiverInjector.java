package app.injected;

import com.lanritia.visualfy.services.GeofenceTransitionsBroadcastReceiver;

/**
 * Provides injection for geofence receivers
 */
public interface GeofenceReceiverInjector {

    /**
     * Inject
     *
     * @param receiver the receiver to inject
     */
    void inject(GeofenceTransitionsBroadcastReceiver receiver);

}
