package app.injected;

import com.lanritia.visualfy.services.TimerAlarmManager;

/**
 * Provides injection for timer alarm
 */
public interface TimerAlarmManagerInjector {

    /**
     * Inject
     *
     * @param alarm the timer alarm to inject
     */
    void inject(TimerAlarmManager alarm);

}
