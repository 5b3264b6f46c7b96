package app.galdevo.flows;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

/**
 * Builds its component manager lazily with double-checked locking, and volatile makes a fully
 * built manager visible to other threads.
 */
public abstract class InjectableActivity extends ToolbarActivity implements pe.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * InjectionCallback injects this activity at most once, guarded by injected.
     */
    public InjectableActivity() {
        Q(new InjectionCallback(this));
    }

    @Override
    public final Object h() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.h();
    }

    @Override
    public final j0_2.b_2 q() {
        return me.a_2.a(this, super.q());
    }
}
