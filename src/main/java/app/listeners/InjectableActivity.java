package app.listeners;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

import components.ComponentManagerOwner;

import factories.ViewModelFactories;

/**
 * Base activity that builds its dependency component lazily and injects itself once its context is
 * ready.
 */
public abstract class InjectableActivity extends ToolbarActivity implements ComponentManagerOwner {
    /**
     * volatile is needed for the double-checked locking in getComponent() to publish a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public InjectableActivity() {
        injected = false;
        componentLock = new Object();
        addContextReadyListener(new InjectionListener(this));
    }

    @Override public final Object getComponent() {
        // The unlocked check skips locking once the manager exists. The locked re-check ensures
        // only one manager is ever created per activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new dagger.hilt.android.internal.managers.a_2(this);
            }
        }
        return componentManager.h();
    }

    @Override public final j0_2.b_2 getViewModelFactory() { return ViewModelFactories.forActivity(this, super.getViewModelFactory()); }
}
