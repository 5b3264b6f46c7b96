/*
 * Dialog button handler for the location-permission prompt, with three branches chosen by the
 * constructor's action code. Code 0 stores the high-accuracy-location dialog preference as true
 * and then calls disableAutomaticAlerts(false). Code 1 calls disableAutomaticAlerts(true). Every
 * other code, including negatives, opens the app settings page through the activity's
 * locationPermissionSettingsLauncher.
 */
package app.ui.settings;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.ui.settings.SettingsActivity;

import launchers.Logger2;

public final class SettingsPermissionDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;

    public final SettingsActivity activity;

    public SettingsPermissionDialogListener(SettingsActivity activity, int action) {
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
                    // The preference is written before alerts are disabled, so it stays stored
                    // even if the later call throws.
                    settingsActivity.getViewModel().preferences.setHighAccuracyLocationDisableDialog(true);
                    settingsActivity.disableAutomaticAlerts(false);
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
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    df.h_2.f(settingsActivity, "this$0");
                    ActivityResultLauncher launcher = settingsActivity.locationPermissionSettingsLauncher;
                    // A null launcher means the branch throws instead of opening settings.
                    if (launcher == null) {
                        df.h_2.m("locationPermissionSettingsLauncher");
                        throw null;
                    }
                    // The activity's own package name is handed to Logger2.openAppSettings
                    // together with the launcher.
                    String packageName = settingsActivity.getPackageName();
                    df.h_2.e(packageName, "packageName");
                    Logger2.openAppSettings(launcher, packageName);
                    return;
                }
        }
    }
}
