/*
 * Click handler for two settings rows, chosen by the constructor's action code. Code 0 starts
 * ProfileActivity with an explicit intent. Any other code opens the notification settings for this
 * app's package through the activity's notificationSettingsLauncher. The view argument is not
 * used, and nothing from ProfileActivity comes back through this class.
 */
package app.ui.settings;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.settings.SettingsActivity;

import launchers.Logger2;

public final class SettingsProfileClickListener implements View.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;
    /**
     * Owning screen whose launcher, package name and context every branch uses.
     */
    public final SettingsActivity activity;
    public SettingsProfileClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // Started with startActivity rather than a result launcher, so no result is
                    // delivered back to the settings screen.
                    settingsActivity.startActivity(new Intent(settingsActivity, ProfileActivity.class));
                    return;
                }
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    ActivityResultLauncher launcher = settingsActivity.notificationSettingsLauncher;
                    // notificationSettingsLauncher must be assigned before the row is clicked, or
                    // this branch throws.
                    if (launcher == null) {
                        df.h_2.m("notificationSettingsLauncher");
                        throw null;
                    }
                    String packageName = settingsActivity.getPackageName();
                    df.h_2.e(packageName, "packageName");
                    Logger2.openNotificationSettings(launcher, packageName);
                    return;
                }
        }
    }
}
