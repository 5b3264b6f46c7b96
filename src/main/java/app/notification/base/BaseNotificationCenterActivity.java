package app.notification.base;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Builds its component manager lazily; injected is read and set by NotificationCenterInjector so
 * that injection runs once.
 */
public abstract class BaseNotificationCenterActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

    /** Manejador de los componentes necesarios para el funcionamiento de la clase */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /** Objeto a modo de lock que impide el acceso concurrente al {@link #componentManager} */
    public final Object lock = new Object();

    /** Determina si ya se ha inyectado a la clase*/
    public boolean injected = false;

    public BaseNotificationCenterActivity(){

        super();

        addOnContextAvailableListener(new NotificationCenterInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile plus the second null check under the lock create at
        // most one manager even with concurrent callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){

        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
