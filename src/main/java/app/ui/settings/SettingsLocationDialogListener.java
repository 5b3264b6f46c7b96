/*
 * Dialog button handler for the location and automatic-alert prompts on the settings screen; the
 * action code fixed at construction picks one of five branches, each calling back into the owning
 * SettingsActivity. Codes 0 and 3 may request location access. Code 1 calls disableAutomaticAlerts
 * with true, the default branch calls it with false, and code 2 opens GPS settings through the
 * activity's locationLauncher. The dialog and button index given to onClick are not used.
 */
package app.ui.settings;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.ui.settings.SettingsActivity;

import launchers.Logger2;

import app.injected.GeofenceManager;

public final class SettingsLocationDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;

    public final SettingsActivity activity;

    public SettingsLocationDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    settingsActivity.requestLocationAccess();
                    // gpsDialogShown is reset only in this branch, after the access request is
                    // issued.
                    settingsActivity.gpsDialogShown = false;
                    return;
                }
            case 1:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    settingsActivity.disableAutomaticAlerts(true);
                    return;
                }
            case 2:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    ActivityResultLauncher launcher = settingsActivity.locationLauncher;
                    // A null locationLauncher never reaches Logger2; the branch ends by throwing
                    // instead.
                    if (launcher == null) {
                        df.h_2.m("locationLauncher");
                        throw null;
                    }
                    Logger2.launchGpsSettings(launcher);
                    return;
                }
            case 3:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // Works as a toggle: when isEnabled() matches true, alerts for every building
                    // are turned off and all geofences are removed; otherwise location access is
                    // requested. SettingsToggleClickListener labels this dialog's button with the
                    // same check.
                    if (df.h_2.a(settingsActivity.getViewModel().preferences.isEnabled(), true)) {
                        settingsActivity.getViewModel().setAutomaticAlertsForEveryBuilding(false, false);
                        GeofenceManager.Companion.removeAllGeofences(settingsActivity);
                    } else {
                        settingsActivity.requestLocationAccess();
                    }
                    return;
                }
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    df.h_2.f(settingsActivity, "this$0");
                    int i = SettingsActivity.DEFAULT_VALUE;
                    // Catches every code other than 0 to 3, including negatives.
                    settingsActivity.disableAutomaticAlerts(false);
                    return;
                }
        }
    }
}
