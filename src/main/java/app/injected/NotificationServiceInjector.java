/*
 * Injection entry point that fills a NotificationServiceJelly's dependencies.
 */
package app.injected;

import com.lanritia.visualfy.services.NotificationServiceJelly;

public interface NotificationServiceInjector {
    void injectNotificationService(NotificationServiceJelly notificationServiceJelly);
}
