/*
 * Listener that InjectableActivity registers to perform Hilt member injection once the activity's
 * context becomes available. It casts the owner's generated component to
 * AlertColorConfigurationActivityInjector and calls its injection method, guarded by the owner's
 * injected flag.
 */
package activity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import alertcolorconfiguration.AlertColorConfigurationActivityInjector;


import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity;

public final class InjectionListener implements OnContextAvailableListener {
    public final InjectableActivity owner;
    public InjectionListener(InjectableActivity owner) {
        this.owner = owner;
    }

    // Injects the owner only the first time this is called.
    @Override
    public final void onContextAvailable(Context context) {
        if (!owner.injected) {
            // The flag is set before injecting, so a repeated callback does not inject again.
            owner.injected = true;

            // Both casts throw ClassCastException unless the component implements this injector
            // and the owner is an AlertColorConfigurationActivity.
            AlertColorConfigurationActivityInjector  d = (AlertColorConfigurationActivityInjector) owner.generatedComponent();
            AlertColorConfigurationActivity alertColorConfigurationActivity = (AlertColorConfigurationActivity) owner;
            d.injectAlertColorConfigurationActivity();
        }
    }
}
