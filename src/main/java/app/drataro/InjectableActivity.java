/*
 * Gives activities a Hilt component built on first use and an injection step that runs a single
 * time. The constructor registers the injector, which checks and sets the injected flag here. View
 * models come from Hilt's factory, which wraps the default one.
 */
package app.drataro;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

public abstract class InjectableActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        super();
        addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager built by one thread visible
        // to the others, and the second check inside the lock stops two threads from each building
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
