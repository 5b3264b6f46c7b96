package app.notification.base;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

import components.ComponentManagerOwner;
import factories.ViewModelFactories;

/**
 * Builds its component manager lazily; injected is read and set by NotificationCenterInjector so
 * that injection runs once.
 */
public abstract class BaseNotificationCenterActivity extends ToolbarActivity implements ComponentManagerOwner {

    /** Manejador de los componentes necesarios para el funcionamiento de la clase */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    /** Objeto a modo de lock que impide el acceso concurrente al {@link #componentManager} */
    public final Object lock = new Object();

    /** Determina si ya se ha inyectado a la clase*/
    public boolean injected = false;

    public BaseNotificationCenterActivity(){

        super();

        Q(new NotificationCenterInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile plus the second null check under the lock create at
        // most one manager even with concurrent callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final j0_2.b_2 q(){

        return ViewModelFactories.getActivityFactory(this, super.q());
    }
}
