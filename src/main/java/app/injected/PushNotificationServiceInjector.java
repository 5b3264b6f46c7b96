package app.injected;

import com.lanritia.visualfy.services.PushNotificationService;

/**
 * Provides injection for the push notification service
 */
public interface PushNotificationServiceInjector {

    /**
     * Inject
     *
     * @param service the service to inject
     */
    void inject(PushNotificationService service);

}
