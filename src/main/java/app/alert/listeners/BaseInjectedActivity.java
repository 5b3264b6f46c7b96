package app.alert.listeners;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.toolbar.ToolbarActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseInjectedActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * The lock guarding the creation of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * The component manager for injecting dependencies, created on first use.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Whether the injection has already run.
     */
    public boolean injected = false;

    /**
     * Registers the listener that injects the activity once its context is available.
     */
    public BaseInjectedActivity() {
        super();
        // Registered in the constructor so injection runs as soon as the context exists, before
        // the activity is otherwise used.
        this.addOnContextAvailableListener(new InjectionListener(this));
    }

    /**
     * Provides access to the dependency injection component.
     * @return the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager built under the lock visible
        // to other threads, and only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Provides access to the default view model factory.
     * @return the view model factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so the superclass behaviour is kept.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
