package app.profile;

import androidx.lifecycle.j0_2;

import app.toolbar.ToolbarActivity;

public abstract class BaseProfileActivity extends ToolbarActivity implements pe.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseProfileActivity() {
        // The injection callback is registered at construction, before any other work on the
        // activity.
        Q(new ProfileInjectCallback(this));
    }

    @Override
    public final Object h() {
        // Double-checked locking. The field is volatile, so the unlocked null check sees a fully
        // built manager.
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
