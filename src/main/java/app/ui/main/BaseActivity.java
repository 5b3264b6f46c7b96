/*
 * Base for data-bound activities that registers ActivityInjectorTask at construction and creates a
 * Hilt activity component manager on first use. generatedComponent is the path the injector task
 * takes to reach the component. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package app.ui.main;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseActivity<Binding extends ViewDataBinding> extends app.toolbar.BaseActivity<Binding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Read and set by ActivityInjectorTask so that injection runs only once.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public BaseActivity() {
        addOnContextAvailableListener(new ActivityInjectorTask(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking after the first creation. The inner check stops two racing
        // threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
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
