/*
 * Base for the profile screen that hooks it into Hilt: the constructor queues an injection
 * callback for when a context exists, and the component manager is created lazily on first
 * request.
 */
package app.profile;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

public abstract class BaseProfileActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager written under the lock is seen fully by threads that read it without
     * locking.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseProfileActivity() {
        addOnContextAvailableListener(new ProfileInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so threads racing past the first check create
                // only one manager.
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
