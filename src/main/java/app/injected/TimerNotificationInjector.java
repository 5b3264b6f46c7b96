package app.injected;

import com.lanritia.visualfy.services.TimerNotificationManager;

/**
 * Provides injection for the {@link TimerNotificationManager}
 */
public interface TimerNotificationInjector {

    /**
     * Inject
     *
     * @param manager the manager to inject
     */
    void inject(TimerNotificationManager manager);

}
