/*
 * Base activity that lazily builds one Hilt activity component manager and triggers injection
 * once, when the activity's context first becomes available. It also routes default ViewModel
 * creation through Hilt's activity factory, wrapping the factory the superclass would otherwise
 * supply.
 */
package app.galdevo.flows;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

public abstract class InjectableActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by InjectionCallback so a repeated context-available event does not inject a second
     * time.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new InjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked recheck stops two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
