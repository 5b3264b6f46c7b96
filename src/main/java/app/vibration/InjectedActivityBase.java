package app.vibration;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;
import dagger.hilt.android.internal.managers.a_2;
import pe.b_2;

public abstract class InjectedActivityBase extends ToolbarActivity implements b_2 {

    /**
     * volatile is needed for the double-checked lock below; otherwise another thread could see the
     * reference before construction finishes.
     */
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivityBase() {
        Q(new ActivityContextListener(this));
    }

    @Override
    public final Object h() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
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
