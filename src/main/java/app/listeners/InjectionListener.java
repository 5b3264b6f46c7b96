package app.listeners;

import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;

import contextaware.ContextReadyListener;

public final class InjectionListener implements ContextReadyListener {
    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity activity) { this.activity = activity; }

    @Override public final void onInjectionReady() {
        InjectableActivity activity = this.activity;
        // The injected flag makes later context-ready events a no-op, so injection runs at most
        // once per activity.
        if (!activity.injected) {
            activity.injected = true;
            InjectionCallback component = (InjectionCallback) activity.getComponent();
            AlarmClockConfigurationActivity alarmActivity = (AlarmClockConfigurationActivity) activity;
            component.onInjected2();
        }
    }
}
