/*
 * Click handler for several MainActivity dialogs, with the behaviour picked by the action given at
 * construction. Actions 0 and 1 undo a setting and reset the matching dialog-shown flag, so that
 * dialog can appear again. Action 2 requests location permissions and then refreshes location
 * state. Any other action ends the location request with false.
 */
package app.ui.main;

import android.content.DialogInterface;

import app.injected.GeofenceManager;
import com.lanritia.visualfy.ui.MainActivity;
import df.Intrinsics;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ExitDialogListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                int tabIndex = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Stores an empty list of configured serial places before clearing the
                // alert-dialog flag.
                mainActivity.getViewModel().preferences.setConfiguredSerialPlaces(java.util.Collections.<String>emptyList());
                mainActivity.alertDialogShown = false;
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int tabIndex2 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // Switches automatic alerts off in the view model and also unregisters through
                // GeofenceManager, then resets the automatic-alerts dialog flag.
                mainActivity2.getViewModel().setAutomaticAlerts(false, true);
                GeofenceManager.Companion.unregister(mainActivity2);
                mainActivity2.automaticAlertsDialogShown = false;
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int tabIndex3 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                // Permissions are requested before the view model refreshes its location state.
                mainActivity3.requestLocationPermissions();
                mainActivity3.getViewModel().refreshLocationState();
                return;
            default:
                MainActivity mainActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                int tabIndex4 = MainActivity.defaultTabIndex;
                mainActivity4.finishLocationRequest(false);
                return;
        }
    }
}
