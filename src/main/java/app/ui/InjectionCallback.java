/*
 * On the first context-available event, marks the activity injected, fetches its component as a
 * RegisterActivityInjector and calls injectRegisterActivity; later events skip injection.
 */
package app.ui;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import register.RegisterActivityInjector;

import com.lanritia.visualfy.ui.register.RegisterActivity;

public final class InjectionCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectionCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the casts, so a failing cast still blocks any retry.
            activity.injected = true;
            // Both casts throw ClassCastException unless the activity is a RegisterActivity whose
            // component implements RegisterActivityInjector.
            RegisterActivityInjector component = (RegisterActivityInjector) activity.generatedComponent();
            RegisterActivity register = (RegisterActivity) activity;
            component.injectRegisterActivity();
        }
    }
}
