package app.prilatra;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

import pe.ComponentManagerOwner;

/**
 * Base for the Hue bridge home activity. Creates its Hilt component manager on first use and
 * registers the injector at construction.
 */
public abstract class PrilaTraHomeBaseActivity extends ToolbarActivity implements ComponentManagerOwner {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public PrilaTraHomeBaseActivity() {

        Q(new PrilaTraHomeInjector(this));
    }

    @Override
    public final Object h() {

        // Double-checked locking on a volatile field. Racing threads still create only one
        // component manager.
        if (componentManager == null) {

            synchronized (componentLock) {

                if (componentManager == null) {

                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return componentManager.h();
    }

    @Override
    public final j0_2.b_2 q() {

        j0_2.b_2 defaultProviderFactory = super.q();
        return me.ViewModelFactories.activityFactory(this, defaultProviderFactory);
    }
}
