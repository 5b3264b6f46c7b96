package app.profile;

import com.lanritia.visualfy.ui.profile.ProfileActivity;

public final class ProfileInjectCallback implements c.b_2 {
    public final BaseProfileActivity host;

    public ProfileInjectCallback(BaseProfileActivity host) {
        this.host = host;
    }

    @Override
    public final void a() {
        BaseProfileActivity host = this.host;
        // inject only once
        if (!host.injected) {
            host.injected = true;
            // h() lazily builds the component manager, which this cast expects to implement
            // ProfileInjector.
            ProfileInjector injector = (ProfileInjector) host.h();
            ProfileActivity activity = (ProfileActivity) host;
            injector.onInject();
        }
    }
}
