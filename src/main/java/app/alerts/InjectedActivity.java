package app.alerts;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.ComponentManagerOwner;
import app.toolbar.ToolbarActivity;

/**
 * Clase que se encarga de la inyección de dependencias en las actividades.
 * @see ToolbarActivity
 * @see ComponentManagerOwner
 */
public abstract class InjectedActivity extends ToolbarActivity implements ComponentManagerOwner {

    /**
     * Objeto que se encarga de la inyección de dependencias en las actividades.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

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
        this.addInjectionCallback(new InjectionListener(this));
    }

    /**
     * Devuelve el componente, creando el gestor la primera vez.
     */
    @Override
    public final Object componentManager() {
        // The volatile field lets this unlocked read see a fully built manager. The second check
        // under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return componentManager.h();
    }

    /**
     * Devuelve la factoría de ViewModels envuelta para la inyección de dependencias.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped, not replaced, so it is still used underneath.
        return me.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
