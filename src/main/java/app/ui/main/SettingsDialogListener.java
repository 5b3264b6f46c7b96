/*
 * Click handler for MainActivity dialogs, chosen by action. Action 0 turns automatic alerts on and
 * resets the alert-dialog flag. Action 1 records that permission was declined and ends the
 * location request with false. Action 2 requests location permissions and resets the
 * automatic-alerts dialog flag. Action 3 opens the app settings screen, and any other action opens
 * the location-permission settings. The last two need their launchers assigned on the activity
 * first.
 */
package app.ui.main;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import com.lanritia.visualfy.ui.MainActivity;
import df.Intrinsics;
import util.Logger2;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public SettingsDialogListener(MainActivity mainActivity, int action) {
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
                // Passes true as the first argument to setAutomaticAlerts, where the other dialog
                // listeners pass false.
                mainActivity.getViewModel().setAutomaticAlerts(true, false);
                mainActivity.alertDialogShown = false;
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int tabIndex2 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // Stores the permission-declined preference, unlike MainDialogListener's action 2,
                // which stores location-request-declined.
                mainActivity2.getViewModel().preferences.setPermissionRequestDeclined(Boolean.TRUE);
                mainActivity2.finishLocationRequest(false);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int tabIndex3 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                mainActivity3.requestLocationPermissions();
                // The flag is reset after the request so the automatic-alerts dialog can be shown
                // again later.
                mainActivity3.automaticAlertsDialogShown = false;
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                int tabIndex4 = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                ActivityResultLauncher launcher = mainActivity4.appSettingsLauncher;
                // A null appSettingsLauncher at click time raises an uninitialized-property error.
                if (launcher != null) {
                    String packageName = mainActivity4.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    Logger2.openAppSettings(launcher, packageName);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appSettingsLauncher");
                throw null;
            default:
                MainActivity mainActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity5, "this$0");
                ActivityResultLauncher launcher2 = mainActivity5.locationPermissionSettingsLauncher;
                // Same launcher precondition for locationPermissionSettingsLauncher; the package
                // name picks the app whose permission page opens.
                if (launcher2 != null) {
                    String packageName2 = mainActivity5.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName2, "packageName");
                    Logger2.openLocationPermissionSettings(launcher2, packageName2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("locationPermissionSettingsLauncher");
                throw null;
        }
    }
}
