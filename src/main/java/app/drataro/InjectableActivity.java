package app.drataro;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

public abstract class InjectableActivity extends ToolbarActivity implements pe.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        super();
        // Registering the injector in the constructor means every instance gets it.
        Q(new ActivityInjector(this));
    }

    @Override
    public final Object h() {
        // The field is volatile so the unlocked read sees a fully built manager. The second check
        // under the lock keeps two threads from each creating one.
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
