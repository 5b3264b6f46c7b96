package app.prilatra;

import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;

import c.InjectionCallback;

/**
 * Registered by the base activity's constructor. Injects the concrete Hue bridge home activity
 * when the context becomes available.
 */
public final class PrilaTraHomeInjector implements InjectionCallback {

    public final PrilaTraHomeBaseActivity activity;

    public PrilaTraHomeInjector(PrilaTraHomeBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {

        final PrilaTraHomeBaseActivity baseActivity = activity;

        // Members are injected only once
        if (!baseActivity.injected) {

            // The flag is set before injecting, so a repeated callback skips injection even if the
            // first attempt threw.
            baseActivity.injected = true;
            PrilaTraHomeMembersInjector activityEntryPoint = (PrilaTraHomeMembersInjector) baseActivity.h();
            PrilaTraHomeActivity activity = (PrilaTraHomeActivity) baseActivity;
            activityEntryPoint.injectHomeMembers();
        }
    }
}
