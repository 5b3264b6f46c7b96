/*
 * Base for the reminder configuration screen that creates the Hilt activity component on first use
 * and triggers injection once a context exists. The constructor registers a
 * ReminderInjectionCallback, which checks and sets the injected flag and then calls
 * generatedComponent. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.reminder;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.toolbar.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReminderActivityBase extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent lets other threads see a
     * fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set by ReminderInjectionCallback before injecting, so the injection runs at most once per
     * instance.
     */
    public boolean injected = false;

    public ReminderActivityBase() {
        addOnContextAvailableListener(new ReminderInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager, and later calls skip
        // the lock.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
