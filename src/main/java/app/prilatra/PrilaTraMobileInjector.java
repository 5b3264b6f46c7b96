/*
 * Injects the mobile base activity's members the first time a context is available. It casts the
 * activity's generated component to the activity injection entry point and invokes it.
 */
package app.prilatra;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import prilatra.PrilaTraActivityInjector;

import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;


public final class PrilaTraMobileInjector implements OnContextAvailableListener {

    public final PrilaTraMobileBaseActivity activity;

    public PrilaTraMobileInjector(PrilaTraMobileBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        final PrilaTraMobileBaseActivity baseActivity = activity;

        // Members are injected only once
        if (!baseActivity.injected) {

            // Setting the flag before the call means that repeated context callbacks for the same
            // activity skip injection.
            baseActivity.injected = true;
            // The cast fails with ClassCastException if the component does not implement the entry
            // point.
            PrilaTraActivityInjector hostEntryPoint = (PrilaTraActivityInjector) baseActivity.generatedComponent();
            PrilaTraMobileActivity activity = (PrilaTraMobileActivity) baseActivity;
            hostEntryPoint.injectPrilaTraActivity();
        }
    }
}
