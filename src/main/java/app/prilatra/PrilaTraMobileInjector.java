package app.prilatra;

import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;

import c.InjectionCallback;

/**
 * Registered by the base activity's constructor. Injects the concrete Hue bridge mobile activity
 * when the context becomes available.
 */
public final class PrilaTraMobileInjector implements InjectionCallback {

    public final PrilaTraMobileBaseActivity activity;

    public PrilaTraMobileInjector(PrilaTraMobileBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {

        final PrilaTraMobileBaseActivity baseActivity = activity;

        // Members are injected only once
        if (!baseActivity.injected) {

            // The flag is set before injecting, so a repeated callback skips injection even if the
            // first attempt threw.
            baseActivity.injected = true;
            PrilaTraMobileMembersInjector hostEntryPoint = (PrilaTraMobileMembersInjector) baseActivity.h();
            PrilaTraMobileActivity activity = (PrilaTraMobileActivity) baseActivity;
            hostEntryPoint.injectMobileMembers();
        }
    }
}
