/*
 * Base activity that lazily creates one ActivityComponentManager per instance and wraps the
 * default view-model factory with the Hilt activity factory. The constructor registers
 * InjectionCallback, so injection happens once the activity has a context.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import app.toolbar.ToolbarActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

    public final Object lock = new Object();
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by InjectionCallback so that injection runs at most once per instance.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new InjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again inside the lock so that two threads racing past the first check
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
