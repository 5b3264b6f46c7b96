package com.lanritia.visualfy.ui.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import login.LoginActivityInjector;

/**
 * Hilt base of LoginActivity. The activity component is built lazily and the activity is injected once,
 * when its context is first available; view models come from Hilt's factory.
 */
public abstract class BaseLoginActivity extends app.toolbar.ToolbarActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseLoginActivity() {
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent callers build one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    /** Injects the activity the first time its context is available. */
    public static final class InjectionListener implements OnContextAvailableListener {
        public final BaseLoginActivity activity;

        public InjectionListener(BaseLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onContextAvailable(Context context) {
            if (!activity.injected) {
                activity.injected = true;
                ((LoginActivityInjector) activity.generatedComponent()).injectLoginActivity();
            }
        }
    }
}
