/*
 * Listener that member-injects a SettingsBaseActivity once its context is available. It casts the
 * lazily built generated component to SettingsActivityInjector and calls injectSettingsActivity.
 */
package app.ui.settings;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import settings.SettingsActivityInjector;

import com.lanritia.visualfy.ui.settings.SettingsActivity;


public final class SettingsInjector implements OnContextAvailableListener {
    public final SettingsBaseActivity activity;

    public SettingsInjector(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only the first time this is called.
    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before injecting, so a repeated callback on the same activity skips this block.
            activity.injected = true;
            SettingsActivityInjector entryPoint = (SettingsActivityInjector) activity.generatedComponent();
            // Throws ClassCastException unless the activity is a SettingsActivity.
            SettingsActivity settingsActivity = (SettingsActivity) activity;
            entryPoint.injectSettingsActivity();
        }
    }
}
