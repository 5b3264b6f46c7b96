package solvira;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanritia.visualfy.ui.solvira.SolviRaActivity;


/**
 * Every call reads and sets the injected flag of the one activity passed in here.
 */
public final class SolviRaInjector implements OnContextAvailableListener {
    public final SolviRaBaseActivity activity;

    public SolviRaInjector(SolviRaBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only the first time this is called.
    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a call that throws is not retried by later
            // calls.
            activity.injected = true;
            SolviRaActivityInjector entryPoint = (SolviRaActivityInjector) activity.generatedComponent();
            // Throws ClassCastException unless the activity is a SolviRaActivity.
            SolviRaActivity solviRaActivity = (SolviRaActivity) activity;
            entryPoint.injectSolviRaActivity();
        }
    }
}
