/*
 * One dialog-button listener serves nine screens. kind picks the type of target and what the click
 * does, and no branch looks at the clicked button index. Several branches simply finish or advance
 * their screen. Others rebuild a login dialog and retry, stop the connection service and return to
 * the splash screen after asking for a push-token refresh, or open app settings or request
 * location through a launcher that must already be set. The remaining branches delete a bridge
 * while marking the view model busy, or turn off a reminder's flash and redraw.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.alerts2.MultiCallback;
import launchers.LauncherExtensions;
import app.hue.alert.PermissionChecks;
import app.hue.alert.SecurePreferences;
import app.prilatra.BridgeStatusLambda;
import app.prilatra.DeleteBridgeAction;

import com.lanritia.visualfy.local.DssConnectionService;
import com.lanritia.visualfy.services.PushNotificationService;
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.lanritia.visualfy.ui.splash.SplashScreenActivity;

import df.Intrinsics;

import com.google.gson.Gson;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 to 8 have their own cases, and any other value is treated as the splash case, so target is
     * then cast to SplashScreenActivity.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object thiz) {
        this.kind = kind;
        this.target = thiz;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                d4.k_2 fragment = (d4.k_2) this.target;
                int i2 = d4.k_2.O0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The dialog content is replaced with q0(false) first. A retry through x0 happens
                // only when a request is stored, otherwise the click only swaps the view.
                View view = fragment.q0(false);
                Dialog dialog = fragment.y0;
                if (dialog != null) {
                    dialog.setContentView(view);
                }
                d4.t_2.d_2 request = fragment.N0;
                if (request != null) {
                    fragment.x0(request);
                    break;
                }
                break;
            case 1:
                CheckNewPrivacyPolicyTermsActivity activity = (CheckNewPrivacyPolicyTermsActivity) this.target;
                int i6 = CheckNewPrivacyPolicyTermsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stops the connection service and starts a push-token refresh whose callback
                // receives new preferences and this activity. It then opens the splash screen and
                // finishes this activity.
                activity.stopService(new Intent(activity, DssConnectionService.class));
                SecurePreferences preferences = new SecurePreferences(activity, new Gson());
                int i8 = PushNotificationService.INITIAL_STATE;
                PushNotificationService.Companion.refreshToken(new MultiCallback(preferences, 4, activity));
                Intent intent = new Intent(activity, SplashScreenActivity.class);
                intent.addFlags(67108864);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                AlarmClockConfigurationActivity thiz = (AlarmClockConfigurationActivity) this.target;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                androidx.activity.result.ActivityResultLauncher launcher = thiz.settingsLauncher;
                // settingsLauncher must be initialised before this dialog can be clicked. If it is
                // not, the Kotlin uninitialised-property exception is thrown, and the throw null
                // is never reached.
                if (launcher != null) {
                    String packageName = thiz.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    LauncherExtensions.openAppSettings(launcher, packageName);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsLauncher");
                    throw null;
                }
            case 3:
                AlertDurationConfigurationActivity activity2 = (AlertDurationConfigurationActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                break;
            case 4:
                ConnectActivity thiz2 = (ConnectActivity) this.target;
                int i4 = ConnectActivity.placeholderId;
                Intrinsics.checkNotNullParameter(thiz2, "this$0");
                PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
                // When hasFineAndCoarseLocation reports false, location is requested through
                // foregroundLocationLauncher, which has the same must-be-initialised rule.
                // Otherwise requestLocation runs at once.
                if (!PermissionChecks.hasFineAndCoarseLocation(thiz2)) {
                    androidx.activity.result.ActivityResultLauncher location = thiz2.foregroundLocationLauncher;
                    if (location != null) {
                        LauncherExtensions.requestForegroundLocation(location);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("foregroundLocationLauncher");
                        throw null;
                    }
                } else {
                    thiz2.requestLocation();
                    break;
                }
            case 5:
                PrilaTraHomeActivity activity3 = (PrilaTraHomeActivity) this.target;
                int i1 = PrilaTraHomeActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                PrilaTraViewModel viewModel = activity3.getViewModel();
                // busyFlag is set to true before deleteBridge starts. Nothing here sets it back,
                // so that is left to the two actions passed to deleteBridge.
                viewModel.busyFlag.setValue(Boolean.TRUE);
                viewModel.hueLightRepository.deleteBridge(viewModel.deviceId, new DeleteBridgeAction(viewModel), new BridgeStatusLambda(viewModel));
                break;
            case 6:
                NewPlacesSubscriptionActivity activity4 = (NewPlacesSubscriptionActivity) this.target;
                int i5 = NewPlacesSubscriptionActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // This case alone null-checks dialogInterface, because it dismisses the dialog
                // itself before finishing.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                activity4.finish();
                break;
            case 7:
                RecordSoundActivity activity5 = (RecordSoundActivity) this.target;
                int i3 = RecordSoundActivity.initialSamples;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                activity5.finish();
                break;
            case 8:
                ReminderConfigurationActivity activity6 = (ReminderConfigurationActivity) this.target;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                int i7 = ReminderConfigurationActivity.REQUEST_NONE;
                // Flash is switched off both on the alert and in flashRequested, and then the
                // screen state and view model are refreshed.
                activity6.getTimerAlert().setFlash(false);
                activity6.flashRequested = false;
                activity6.updateScreenState();
                activity6.getViewModel().refresh();
                break;
            default:
                SplashScreenActivity activity7 = (SplashScreenActivity) this.target;
                Intrinsics.checkNotNullParameter(activity7, "this$0");
                activity7.openNextScreen();
                break;
        }
    }
}
