/*
 * Click handler for MainActivity's location dialogs, chosen by action. Action 0 opens location
 * settings through the activity's launcher, and 1 ends the location request with true. Action 2
 * turns automatic alerts off, unregisters through GeofenceManager and resets the dialog flag.
 * Action 3 ends the request with false, then refreshes location state. Any other action opens the
 * app's location-permission settings. The launcher branches need their launcher fields assigned on
 * the activity before any click.
 */
package app.ui.main;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import app.injected.GeofenceManager;
import com.lanritia.visualfy.ui.MainActivity;
import df.Intrinsics;
import util.Logger2;

public final class LocationDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public LocationDialogListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                MainActivity mainActivity = this.activity;
                int tabIndex = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityResultLauncher launcher = mainActivity.locationLauncher;
                // If the launcher has not been assigned yet, the click raises an
                // uninitialized-property error naming locationLauncher.
                if (launcher != null) {
                    Logger2.openLocationSettings(launcher);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("locationLauncher");
                throw null;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int tabIndex2 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                mainActivity2.finishLocationRequest(true);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int tabIndex3 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                // Same steps as ExitDialogListener's action 1, except that the second argument to
                // setAutomaticAlerts is false here.
                mainActivity3.getViewModel().setAutomaticAlerts(false, false);
                GeofenceManager.Companion.unregister(mainActivity3);
                mainActivity3.automaticAlertsDialogShown = false;
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                int tabIndex4 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                // Ends the request first, then asks the view model to re-read location state.
                mainActivity4.finishLocationRequest(false);
                mainActivity4.getViewModel().refreshLocationState();
                return;
            default:
                MainActivity mainActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity5, "this$0");
                ActivityResultLauncher launcher2 = mainActivity5.locationPermissionSettingsLauncher;
                if (launcher2 != null) {
                    // The package name tells the settings screen which app's location permission
                    // to show.
                    String packageName = mainActivity5.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    Logger2.openLocationPermissionSettings(launcher2, packageName);
                    return;
                }
                // Raised when locationPermissionSettingsLauncher is still null at click time.
                Intrinsics.throwUninitializedPropertyAccessException("locationPermissionSettingsLauncher");
                throw null;
        }
    }
}
