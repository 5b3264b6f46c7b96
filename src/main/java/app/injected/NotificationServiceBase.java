/*
 * Gives a NotificationListenerService subclass its dependencies when the service is created. A
 * single ServiceComponentManager is built lazily under componentLock and supplies the component.
 * onCreate casts that component to NotificationServiceInjector and injects this instance as
 * NotificationServiceJelly.
 */
package app.injected;

import android.service.notification.NotificationListenerService;

import com.lanritia.visualfy.services.NotificationServiceJelly;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class NotificationServiceBase extends NotificationListenerService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists. The inner check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before injecting, so a repeated onCreate on the same instance will not
        // inject again.
        if (!injected) {
            injected = true;
            ((NotificationServiceInjector) generatedComponent()).injectNotificationService((NotificationServiceJelly) this);
        }
        // The fields are injected before the framework's onCreate runs.
        super.onCreate();
    }
}
