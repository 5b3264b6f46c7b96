package app.about;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import components.ComponentManagerOwner;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodels.ViewModelFactories;

public abstract class AboutActivityBase extends ToolbarActivity implements ComponentManagerOwner {
    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the lock ensures only one manager is ever created.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AboutActivityBase() {
        Q(new AboutInjectRunnable(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
