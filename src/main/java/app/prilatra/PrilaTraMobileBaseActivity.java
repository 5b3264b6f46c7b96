/*
 * Gives the mobile screen activity a lazily created Hilt activity component and a Hilt-aware
 * default view model factory. The constructor attaches a context listener that injects members
 * once the context is ready. That listener gets the component through generatedComponent and
 * checks and sets the injected flag, which this class and the listener share.
 */
package app.prilatra;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PrilaTraMobileBaseActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

    /**
     * Assigned only while holding componentLock; volatile makes the lock-free null check see a
     * completely constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public PrilaTraMobileBaseActivity() {

        addOnContextAvailableListener(new PrilaTraMobileInjector(this));
    }

    @Override
    public final Object generatedComponent() {

        // The first check avoids locking after creation, and the second check inside the lock
        // prevents two threads from building separate managers.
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

        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        // Delegates to Hilt's activity factory, which falls back to the platform factory for view
        // models it does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, defaultProviderFactory);
    }
}
