/*
 * Performs member injection for the home base activity the first time its context becomes
 * available. It casts the shared generated component to the activity injection entry point and
 * calls that entry point.
 */
package app.prilatra;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import prilatra.PrilaTraActivityInjector;

import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;


public final class PrilaTraHomeInjector implements OnContextAvailableListener {

    public final PrilaTraHomeBaseActivity activity;

    public PrilaTraHomeInjector(PrilaTraHomeBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        final PrilaTraHomeBaseActivity baseActivity = activity;

        // Members are injected only once
        if (!baseActivity.injected) {

            // The flag is set before injecting, so any later context callback on the same activity
            // does nothing.
            baseActivity.injected = true;
            // The cast throws ClassCastException if the component does not implement the entry
            // point.
            PrilaTraActivityInjector activityEntryPoint = (PrilaTraActivityInjector) baseActivity.generatedComponent();
            PrilaTraHomeActivity activity = (PrilaTraHomeActivity) baseActivity;
            activityEntryPoint.injectPrilaTraActivity();
        }
    }
}
