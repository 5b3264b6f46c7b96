/*
 * Runs Hilt injection for the reminder activity the first time its context becomes available,
 * using the activity's generated component.
 */
package app.reminder;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import reminderconfiguration.TimerConfigurationActivityInjector;


import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

public final class ReminderInjectionCallback implements OnContextAvailableListener {
    public final ReminderActivityBase activity;

    public ReminderInjectionCallback(ReminderActivityBase reminderActivityBase) {
        this.activity = reminderActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ReminderActivityBase reminderActivityBase = this.activity;
        // The flag is set before injecting, so a later context callback on the same activity does
        // nothing.
        if (!reminderActivityBase.injected) {
            reminderActivityBase.injected = true;
            // Requires the generated component to implement TimerConfigurationActivityInjector,
            // and otherwise throws ClassCastException.
            TimerConfigurationActivityInjector entryPoint = (TimerConfigurationActivityInjector) reminderActivityBase.generatedComponent();
            // This cast also requires the base to be a ReminderConfigurationActivity, and
            // otherwise throws before injection.
            ReminderConfigurationActivity reminderConfigurationActivity = (ReminderConfigurationActivity) reminderActivityBase;
            entryPoint.injectTimerConfigurationActivity();
        }
    }
}
