/*
 * Dialog button handler for automatic-alert subscription prompts, branching on the constructor's
 * action code. Code 0 turns alerts off for every building with the second flag true, removes all
 * geofences and clears gpsDialogShown. Code 1 turns them on for every building. Code 2 records
 * that the GPS warning is disabled, then calls disableAutomaticAlerts(false); every other code
 * makes only that last call.
 */
package app.ui.settings;

import android.content.DialogInterface;

import com.lanritia.visualfy.ui.settings.SettingsActivity;

import app.injected.GeofenceManager;

public final class SettingsSubscriptionDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;

    public final SettingsActivity activity;

    public SettingsSubscriptionDialogListener(SettingsActivity activity, int action) {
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
                    // Same sequence as action 1 of SettingsVideoDialogListener, except that the
                    // second argument here is true.
                    settingsActivity.getViewModel().setAutomaticAlertsForEveryBuilding(false, true);
                    GeofenceManager.Companion.removeAllGeofences(settingsActivity);
                    settingsActivity.gpsDialogShown = false;
                    return;
                }
            case 1:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // The only branch that passes true first; it leaves geofences and
                    // gpsDialogShown untouched.
                    settingsActivity.getViewModel().setAutomaticAlertsForEveryBuilding(true, false);
                    return;
                }
            case 2:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // Differs from the default branch only by this preference write.
                    settingsActivity.getViewModel().preferences.setGpsWarningDisabled(true);
                    settingsActivity.disableAutomaticAlerts(false);
                    return;
                }
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    df.h_2.f(settingsActivity, "this$0");
                    int i = SettingsActivity.DEFAULT_VALUE;
                    settingsActivity.disableAutomaticAlerts(false);
                    return;
                }
        }
    }
}
