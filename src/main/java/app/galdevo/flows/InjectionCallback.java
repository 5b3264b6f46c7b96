/*
 * Runs one-time injection for an InjectableActivity when its context becomes available, using the
 * activity's generated component as the injector.
 */
package app.galdevo.flows;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import appointmentalertconfiguration.GaldeVoConfigurationActivityInjector;

import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;

public final class InjectionCallback implements OnContextAvailableListener {
    public final InjectableActivity host;

    public InjectionCallback(InjectableActivity injectableActivity) {
        this.host = injectableActivity;
    }

    @Override // c.b_2
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.host;
        // The flag is set before injecting, so a repeated callback skips injection even if the
        // first attempt threw partway.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            // The component returned must implement the injector interface, or this cast throws
            // ClassCastException.
            GaldeVoConfigurationActivityInjector injector = (GaldeVoConfigurationActivityInjector) injectableActivity.generatedComponent();
            // The host is expected to be the appointment alert screen
            GaldeVoConfigurationActivity activity = (GaldeVoConfigurationActivity) injectableActivity;
            injector.injectGaldeVoConfigurationActivity();
        }
    }
}
