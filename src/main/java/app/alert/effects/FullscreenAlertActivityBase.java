package app.alert.effects;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.toolbar.ToolbarActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The class "{@link com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity}" extends this.
 */
public abstract class FullscreenAlertActivityBase extends ToolbarActivity implements GeneratedComponentManager<Object> {
    // Generated component.
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards the lazy creation of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Tells whether injection has been done.
     */
    public boolean injected = false;

    /**
     * Injection is not done here. It is deferred to the listener, which runs once the activity's
     * context is available.
     */
    public FullscreenAlertActivityBase() {
        super();
        addOnContextAvailableListener(new FullscreenAlertCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field lets later calls skip the lock once the
        // manager exists.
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
    // Wrap the default factory so injected view models can be created
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
