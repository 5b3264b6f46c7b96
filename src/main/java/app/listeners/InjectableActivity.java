/*
 * Base activity that owns a lazily built Hilt activity component, asks for injection once a
 * context is available, and supplies Hilt's view model factory. The component manager is created
 * at most once, under double-checked locking on componentLock.
 */
package app.listeners;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published inside the lock is seen by threads that skip the
     * synchronized block.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set by InjectionListener so injection runs once even if the context becomes available again.
     */
    public boolean injected;

    public InjectableActivity() {
        injected = false;
        componentLock = new Object();
        // Registered in the constructor so it is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps the default factory so that view models receive their Hilt dependencies.
     */
    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); }
}
