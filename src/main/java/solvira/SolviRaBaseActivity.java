package solvira;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

public abstract class SolviRaBaseActivity extends ToolbarActivity implements pe.b_2 {
    /**
     * Volatile so that a thread skipping the lock in h() never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Each instance hands Q its own injector, and that injector reads and sets this instance's
     * injected flag.
     */
    public SolviRaBaseActivity() {
        Q(new SolviRaInjector(this));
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
        // Every caller gets the result from the single manager built for this instance.
        return componentManager.h();
    }

    @Override
    public final j0_2.b_2 q() {
        return me.a_2.a(this, super.q());
    }
}
