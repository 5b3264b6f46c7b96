/*
 * Gives a ToolbarActivity subclass a Hilt activity component that is created lazily, plus a
 * view-model factory backed by that component. The constructor registers a
 * SocialLoginInjectRunnable. When the context becomes available, that runnable reads
 * generatedComponent and the injected flag and injects the activity once.
 */
package app.sociallogin;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SocialLoginBase extends ToolbarActivity implements GeneratedComponentManager<Object> {
    /**
     * Set on the first generatedComponent call and never replaced. It is volatile so that a thread
     * which skips the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Owned by SocialLoginInjectRunnable, which sets it before injecting.
     */
    public boolean injected = false;

    public SocialLoginBase() {
        addOnContextAvailableListener(new SocialLoginInjectRunnable(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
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
        // Hilt view models come from the component, and the superclass factory is the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
