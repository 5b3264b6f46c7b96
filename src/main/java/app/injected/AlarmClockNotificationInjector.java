package app.injected;

import com.lanritia.visualfy.services.AlarmClockNotificationManager;

/**
 * Provides injection for alarm manager
 */
public interface AlarmClockNotificationInjector {

    /**
     * Inject
     *
     * @param manager the alarm manager to inject
     */
    void inject(AlarmClockNotificationManager manager);

}
