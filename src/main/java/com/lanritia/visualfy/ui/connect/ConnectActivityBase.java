package com.lanritia.visualfy.ui.connect;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import connect.ConnectActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of ConnectActivity: creates the activity component manager on first use and has the
 * activity component fill the location client, Bluetooth manager and vibrator once the context is
 * available.
 */
public abstract class ConnectActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public ConnectActivityBase() {
        // Registered in the constructor so the fields are set before onCreate of the subclass runs.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ConnectActivityInjector) generatedComponent()).injectConnectActivity((ConnectActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
