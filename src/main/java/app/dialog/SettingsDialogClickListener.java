/*
 * Handles a dialog button on the registration screen: kind 0 sends the user to this app's details
 * page through the activity's settings launcher, and any other kind closes the screen.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;

import app.settings.AppSettings;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final DssRegisterStep1Activity activity;

    public SettingsDialogClickListener(DssRegisterStep1Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Going through the launcher means the activity's registered result callback runs
                // when the user comes back from the settings page.
                ActivityResultLauncher launcher = this.activity.settingsLauncher;
                String packageName = this.activity.getPackageName();
                AppSettings.openDetails(launcher, packageName);
                return;
            }
            default:
                this.activity.finish();
                return;
        }
    }
}
