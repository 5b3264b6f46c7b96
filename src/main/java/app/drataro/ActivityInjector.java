/*
 * Triggers the activity's member injection when its context becomes available. The injected flag
 * lives on the activity, so a later callback finds it already set and does nothing. The injector
 * object is the activity's lazily built generated component.
 */
package app.drataro;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import timerrepeatconfiguration.DrataRoConfigurationActivityInjector;

import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

// Runs the activity's injection once, when its context becomes available.
public final class ActivityInjector implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectable = this.activity;
        if (!injectable.injected) {
            // The flag is set before injecting, so a repeated or re-entrant callback cannot inject
            // a second time.
            injectable.injected = true;
            DrataRoConfigurationActivityInjector injector = (DrataRoConfigurationActivityInjector) injectable.generatedComponent();
            DrataRoConfigurationActivity timerActivity = (DrataRoConfigurationActivity) injectable;
            injector.injectDrataRoConfigurationActivity();
        }
    }
}
