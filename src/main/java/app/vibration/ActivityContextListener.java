package app.vibration;

import c.b_2;

import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;

public final class ActivityContextListener implements b_2 {

    public final InjectedActivityBase activity;

    public ActivityContextListener(InjectedActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Inject only once per activity instance.
        if (!activity.injected) {
            // Setting the flag before inject() means a later call to a() never injects a second
            // time.
            activity.injected = true;
            ActivityInjector component = (ActivityInjector) activity.h();
            AlertVibrationConfigurationActivity view = (AlertVibrationConfigurationActivity) activity;
            component.inject();
        }
    }
}
