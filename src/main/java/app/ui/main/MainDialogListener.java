/*
 * Click handler for MainActivity dialogs, chosen by action. Action 0 tears down the connection: it
 * unregisters through GeofenceManager, saves the connection-enabled state, stops
 * DssConnectionService and requests a push token. Action 1 ends the location request with true.
 * Action 2 records that the location request was declined and ends it with false. Action 3 opens
 * the app settings screen through a launcher, and any other action ends the request with false.
 */
package app.ui.main;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import app.injected.GeofenceManager;
import com.lanritia.visualfy.local.DssConnectionService;
import com.lanritia.visualfy.services.PushNotificationService;
import com.lanritia.visualfy.ui.MainActivity;
import com.lanritia.visualfy.ui.MainViewModel;
import push.TokenCallback;
import df.Intrinsics;
import util.Logger2;

public final class MainDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public MainDialogListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean wasEnabled;
        switch (action) {
            case 0:
                MainActivity mainActivity = this.activity;
                int tabIndex = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // wasEnabled simply copies the view model's current reading, so the preference
                // written below matches the state at click time.
                if (mainActivity.getViewModel().isConnectionEnabled()) {
                    wasEnabled = true;
                } else {
                    wasEnabled = false;
                }
                GeofenceManager.Companion.unregister(mainActivity);
                mainActivity.getViewModel().preferences.setConnectionEnabled(wasEnabled);
                // stopService on a service that is not running just returns false, so this step is
                // harmless in that case.
                mainActivity.stopService(new Intent(mainActivity, DssConnectionService.class));
                MainViewModel model = mainActivity.getViewModel();
                // The token callback gets both the view model and a fresh SyncSession for this
                // activity, so it has both when the token arrives.
                SyncSession syncSession = new SyncSession(mainActivity);
                model.getClass();
                int notificationId = PushNotificationService.DEFAULT_ID;
                PushNotificationService.Companion.requestToken(new TokenCallback(model, syncSession));
                return;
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
                // The declined flag is stored before the request is finished.
                mainActivity3.getViewModel().preferences.setLocationRequestDeclined(Boolean.TRUE);
                mainActivity3.finishLocationRequest(false);
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                ActivityResultLauncher launcher = mainActivity4.appSettingsLauncher;
                // If appSettingsLauncher is unassigned, the click raises an uninitialized-property
                // error naming it.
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
                int tabIndex4 = MainActivity.defaultTabIndex;
                mainActivity5.finishLocationRequest(false);
                return;
        }
    }
}
