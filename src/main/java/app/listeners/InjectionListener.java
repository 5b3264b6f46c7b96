/*
 * Performs the one-time field injection for an InjectableActivity when its context becomes
 * available, using the activity's generated component.
 */
package app.listeners;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import alarmclockconfiguration.AlarmClockConfigurationActivityInjector;

import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;


public final class InjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity activity) { this.activity = activity; }

    @Override public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        // injected is set before injecting, so a repeated context-available event does nothing.
        if (!activity.injected) {
            activity.injected = true;
            // Both casts throw ClassCastException unless the activity is an
            // AlarmClockConfigurationActivity whose component implements that injector.
            AlarmClockConfigurationActivityInjector component = (AlarmClockConfigurationActivityInjector) activity.generatedComponent();
            AlarmClockConfigurationActivity alarmActivity = (AlarmClockConfigurationActivity) activity;
            component.injectAlarmClockConfigurationActivity(alarmActivity);
        }
    }
}
