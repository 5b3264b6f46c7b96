package app.ui.settings;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.j0_2;

import app.toolbar.BaseActivity;

/**
 * Generic over the binding type, but the injector still casts every instance to SettingsActivity.
 */
public abstract class SettingsBaseActivity<Binding extends ViewDataBinding> extends BaseActivity<Binding> implements pe.b_2 {
    /**
     * Volatile so that a thread skipping the lock in h() never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SettingsBaseActivity() {
        Q(new SettingsInjector(this));
    }

    // The component manager is created lazily with double-checked locking.
    @Override
    public final Object h() {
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
        return me.a_2.a(this, super.q());
    }
}
