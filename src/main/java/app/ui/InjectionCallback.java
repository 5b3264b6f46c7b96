package app.ui;

import com.lanritia.visualfy.ui.register.RegisterActivity;
import listeners.ContextReadyListener;

/**
 * Performs member injection once, when the activity's context first becomes available.
 */
public final class InjectionCallback implements ContextReadyListener {
    public final InjectableActivity activity;

    public InjectionCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextReady() {
        InjectableActivity activity = this.activity;
        // The flag turns repeated context-ready events into no-ops.
        if (!activity.injected) {
            activity.injected = true;
            Injectable component = (Injectable) activity.generatedComponent();
            // This cast requires the activity to be a RegisterActivity; any other subclass throws
            // ClassCastException.
            RegisterActivity register = (RegisterActivity) activity;
            component.inject4();
        }
    }
}
