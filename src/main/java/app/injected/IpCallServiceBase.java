/*
 * Injects an IpCallService from a lazily created service component during onCreate.
 * generatedComponent builds the ServiceComponentManager once, using double-checked locking on
 * componentLock. onCreate uses the injected flag so injection runs only once.
 */
package app.injected;

import android.app.Service;

import com.lanritia.visualfy.services.IpCallService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class IpCallServiceBase extends Service
        implements GeneratedComponentManager<Object> {

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second null check inside the lock ensure that concurrent
        // callers create one manager.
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
        if (!injected) {
            injected = true;
            ((IpCallServiceInjector) generatedComponent())
                    .injectIpCallService((IpCallService) this);
        }
        // Injection happens before super.onCreate, so the subclass's fields are already filled
        // when the service's own startup logic runs.
        super.onCreate();
    }
}
