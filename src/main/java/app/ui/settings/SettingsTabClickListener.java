/*
 * Click handler that switches the settings view flipper. Code 0 shows child 1 with the account
 * title; any other code shows child 2 with the notifications title. In both branches the toolbar
 * title is set just before the displayed child changes.
 */
package app.ui.settings;

import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.lite.databinding.ActivitySettingsBinding;
import com.lanritia.visualfy.ui.settings.SettingsActivity;

public final class SettingsTabClickListener implements View.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;

    public final SettingsActivity activity;

    public SettingsTabClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // getBinding() is cast to ActivitySettingsBinding on each use, so the
                    // activity's binding must be of that type or the cast throws.
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    ((ActivitySettingsBinding) settingsActivity.getBinding()).toolbar.setTitle(settingsActivity.getString(R.string.account));
                    ((ActivitySettingsBinding) settingsActivity.getBinding()).viewFlipperSettings.setDisplayedChild(1);
                    return;
                }
            // Child indices are zero-based, and child 0 is never selected by this listener.
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    ((ActivitySettingsBinding) settingsActivity.getBinding()).toolbar.setTitle(settingsActivity.getString(R.string.notifications));
                    ((ActivitySettingsBinding) settingsActivity.getBinding()).viewFlipperSettings.setDisplayedChild(2);
                    return;
                }
        }
    }
}
