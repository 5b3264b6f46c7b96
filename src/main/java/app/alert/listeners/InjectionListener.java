package app.alert.listeners;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import alertconfiguration.AlertConfigurationActivityInjector;


/**
 * Runs the injection of the activity once its context is available.
 */
public final class InjectionListener implements OnContextAvailableListener {
    public final BaseInjectedActivity owner;

    public InjectionListener(BaseInjectedActivity owner) {
        this.owner = owner;
    }

    /**
     * Injects the instance on context availability, only once.
     */
    @Override
    public final void onContextAvailable(Context context) {
        var activity = owner;
        // The flag is set before injecting, so a repeated or re-entrant callback cannot inject
        // twice.
        if (!activity.injected) {
            activity.injected = true;
            ((AlertConfigurationActivityInjector) activity.generatedComponent()).injectAlertConfigurationActivity();
        }
    }
}
