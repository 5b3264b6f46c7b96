package app.injected;

import com.lanritia.visualfy.services.PushNotificationService;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The class "{@link PushNotificationService}" extends this.
 */
public abstract class PushNotificationServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    // Generated component.
    public volatile ServiceComponentManager componentManager;
    /**
     * Guards the lazy creation of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Tells whether the onCreate method of the Service class has been called and injection has been done.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        // Once the manager exists, every call goes to that same instance without taking the lock.
        return componentManager.generatedComponent();
    }

    /**
     * Final, so subclasses cannot skip injection. The injected flag stops a repeated onCreate call
     * from injecting twice.
     */
    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((PushNotificationServiceInjector) generatedComponent())
                    .inject((PushNotificationService) this);
        }
        // Injection comes first, so dependencies are in place before the base service's own
        // onCreate runs.
        super.onCreate();
    }
}
