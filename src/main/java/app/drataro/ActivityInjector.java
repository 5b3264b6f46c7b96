package app.drataro;

import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

// Runs the activity's injection once, when its context becomes available.
public final class ActivityInjector implements c.b_2 {
    public final InjectableActivity activity;

    public ActivityInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        InjectableActivity injectable = this.activity;
        // The injected flag makes this a no-op after the first call, so injection never runs twice
        // if the callback fires again.
        if (!injectable.injected) {
            injectable.injected = true;
            // The cast needs h() to return a RecurrenceInjectable; anything else throws
            // ClassCastException.
            RecurrenceInjectable injector = (RecurrenceInjectable) injectable.h();
            DrataRoConfigurationActivity timerActivity = (DrataRoConfigurationActivity) injectable;
            injector.inject();
        }
    }
}
