/*
 * Base activity for Hilt injection. The constructor registers an ActivityContextListener, which
 * calls generatedComponent once the context is available; that method lazily creates one
 * ActivityComponentManager per activity and delegates to it. The injected flag is shared with that
 * listener to stop a second injection, and the default ViewModel factory is wrapped by Hilt around
 * the superclass factory.
 */
package app.vibration;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedActivityBase extends ToolbarActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivityBase() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
