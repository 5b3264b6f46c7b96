/*
 * Generic Hilt base activity for settings screens, built on BaseActivity with a data-binding type.
 * The constructor registers a SettingsInjector, which calls generatedComponent the first time the
 * context becomes available. That call builds the ActivityComponentManager once and returns its
 * component. The default view-model factory is Hilt's activity factory wrapping the superclass
 * one.
 */
package app.ui.settings;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.toolbar.BaseActivity;

public abstract class SettingsBaseActivity<Binding extends ViewDataBinding> extends BaseActivity<Binding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock in generatedComponent() never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Lock object used only by generatedComponent, to guard the creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Shared with SettingsInjector, which checks and sets it so that injection happens once per
     * instance.
     */
    public boolean injected = false;

    public SettingsBaseActivity() {
        addOnContextAvailableListener(new SettingsInjector(this));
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
