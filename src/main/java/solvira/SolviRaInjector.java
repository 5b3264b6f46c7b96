package solvira;

import com.lanritia.visualfy.ui.solvira.SolviRaActivity;

import c.b_2;

/**
 * Every call reads and sets the injected flag of the one activity passed in here.
 */
public final class SolviRaInjector implements b_2 {
    public final SolviRaBaseActivity activity;

    public SolviRaInjector(SolviRaBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only the first time this is called.
    @Override
    public final void a() {
        if (!activity.injected) {
            // The flag is set before injecting, so a call that throws is not retried by later
            // calls.
            activity.injected = true;
            SolviRaEntryPoint entryPoint = (SolviRaEntryPoint) activity.h();
            // Throws ClassCastException unless the activity is a SolviRaActivity.
            SolviRaActivity solviRaActivity = (SolviRaActivity) activity;
            entryPoint.inject();
        }
    }
}
