package app.alerts;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import placesdetail.PlacesDetailActivityInjector;


import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity;

/**
 * InjectedActivity's constructor registers one instance of this for each activity.
 */
public final class InjectionListener implements OnContextAvailableListener {
    /**
     * Referencia a la actividad que se inyecta.
     * @see InjectedActivity
     */
    public final InjectedActivity host;

    /**
     * Crea una nueva instancia de la clase InjectionListener
     * @param host {@link com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity}
     * @see InjectedActivity
     */
    public InjectionListener(InjectedActivity host) {
        this.host = host;
    }

    /**
     * Inyecta las dependencias de la actividad una sola vez.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes repeat callbacks do nothing. Because it is set before injecting, a failed
        // injection is not retried.
        if (!host.injected) {
            host.injected = true;
            PlacesDetailActivityInjector component = (PlacesDetailActivityInjector) host.generatedComponent();
            PlacesDetailActivity details = (PlacesDetailActivity) host;

            component.injectPlacesDetailActivity();
        }
    }
}
