package app.reminder;

import callbacks.InjectionCallback;

import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

public final class ReminderInjectionCallback implements InjectionCallback {
    public final ReminderActivityBase activity;

    public ReminderInjectionCallback(ReminderActivityBase reminderActivityBase) {
        this.activity = reminderActivityBase;
    }

    @Override
    public final void inject() {
        ReminderActivityBase reminderActivityBase = this.activity;
        // The injected flag keeps member injection to one run per activity instance, even if this
        // callback fires again.
        if (!reminderActivityBase.injected) {
            reminderActivityBase.injected = true;
            ReminderEntryPoint entryPoint = (ReminderEntryPoint) reminderActivityBase.generatedComponent();
            // This cast throws ClassCastException for any subclass other than
            // ReminderConfigurationActivity.
            ReminderConfigurationActivity reminderConfigurationActivity = (ReminderConfigurationActivity) reminderActivityBase;
            entryPoint.injectActivity();
        }
    }
}
