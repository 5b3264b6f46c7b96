/*
 * Base activity that supplies a Hilt component manager for dependency injection. The constructor
 * registers an InjectionListener, so injection runs once a context is available.
 * generatedComponent creates the ActivityComponentManager lazily under double-checked locking, and
 * the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package activity;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends ToolbarActivity
        implements GeneratedComponentManager<Object>  {


    public final Object lock = new Object();

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Set by InjectionListener so that injection happens at most once per activity.
     */
    public boolean injected = false;
    public InjectableActivity() {
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // The second check inside the lock stops two threads from each creating a manager;
                // volatile makes the stored reference visible to other threads.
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
