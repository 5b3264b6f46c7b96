package app.ui.settings;

import com.lanritia.visualfy.ui.settings.SettingsActivity;

import c.b_2;

public final class SettingsInjector implements b_2 {
    public final SettingsBaseActivity activity;

    public SettingsInjector(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only the first time this is called.
    @Override
    public final void a() {
        if (!activity.injected) {
            // The flag is set before injecting, so a call that throws is not retried by later
            // calls.
            activity.injected = true;
            SettingsEntryPoint entryPoint = (SettingsEntryPoint) activity.h();
            // Throws ClassCastException unless the activity is a SettingsActivity.
            SettingsActivity settingsActivity = (SettingsActivity) activity;
            entryPoint.inject3();
        }
    }
}
