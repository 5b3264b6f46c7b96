package app.alerts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.toolbar.ToolbarActivity;

/**
 * Clase que se encarga de la inyección de dependencias en las actividades.
 * @see ToolbarActivity
 * @see ComponentManagerOwner
 */
public abstract class InjectedActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

    /**
     * Objeto que se encarga de la inyección de dependencias en las actividades.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Objeto utilizado para el bloqueo de la inyección de dependencias.
     */
    public final Object lock = new Object();

    /**
     * Variable que indica si el objeto ha sido inyectado.
     * @see InjectionListener
     */
    public boolean injected = false;

    /**
     * Crea una nueva instancia de la clase InjectedActivity
     */
    public InjectedActivity() {
        // This is registered during construction, so every subclass instance gets the callback.
        this.addOnContextAvailableListener(new InjectionListener(this));
    }

    /**
     * Devuelve el componente, creando el gestor la primera vez.
     */
    @Override
    public final Object generatedComponent() {
        // The volatile field lets this unlocked read see a fully built manager. The second check
        // under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Devuelve la factoría de ViewModels envuelta para la inyección de dependencias.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped, not replaced, so it is still used underneath.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
