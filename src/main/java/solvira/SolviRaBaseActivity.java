/*
 * Hilt base for the SolviRa screen on top of ToolbarActivity, set up the same way as
 * SettingsBaseActivity. The constructor registers a SolviRaInjector, which calls
 * generatedComponent the first time the context becomes available. That call builds the
 * ActivityComponentManager once under componentLock. The default view-model factory wraps the
 * superclass one.
 */
package solvira;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

public abstract class SolviRaBaseActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock in generatedComponent() never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Checked and set by SolviRaInjector, so injection runs once per instance.
     */
    public boolean injected = false;

    public SolviRaBaseActivity() {
        // Registered in the constructor, so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new SolviRaInjector(this));
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
