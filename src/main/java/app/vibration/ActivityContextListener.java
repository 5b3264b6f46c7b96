/*
 * Registered by the InjectedActivityBase constructor; once the activity's context is available it
 * fetches the generated component and runs its injection, setting the shared injected flag first.
 */
package app.vibration;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import alertvibrationconfiguration.AlertVibrationConfigurationActivityInjector;


import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final InjectedActivityBase activity;

    public ActivityContextListener(InjectedActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Inject only once per activity instance.
        if (!activity.injected) {
            activity.injected = true;
            // Both casts assume the activity is an AlertVibrationConfigurationActivity whose
            // component implements this injector; any other subclass throws ClassCastException
            // here.
            AlertVibrationConfigurationActivityInjector component = (AlertVibrationConfigurationActivityInjector) activity.generatedComponent();
            AlertVibrationConfigurationActivity view = (AlertVibrationConfigurationActivity) activity;
            component.injectAlertVibrationConfigurationActivity();
        }
    }
}
