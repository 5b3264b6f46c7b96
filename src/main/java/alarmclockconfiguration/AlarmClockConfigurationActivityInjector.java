package alarmclockconfiguration;

import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;

/**
 * Hilt-generated injector of AlarmClockConfigurationActivity: the activity component implements it,
 * and the entry point's Hilt base casts its component to this type to inject itself.
 */
public interface AlarmClockConfigurationActivityInjector {
    void injectAlarmClockConfigurationActivity(AlarmClockConfigurationActivity alarmClockConfigurationActivity);
}
