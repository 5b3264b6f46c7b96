/*
 * Runs the positive action of one of many confirmation dialogs. The action is chosen by an integer
 * kind fixed at construction and applied to the screen object held as target. onClick switches on
 * kind and casts target to the type that case expects. It then finishes the screen, starts another
 * screen, opens app settings, requests a permission or resends a registration email. kind and
 * target must be paired correctly: a mismatched pair fails with ClassCastException when the button
 * is pressed.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.RegisterBinding;
import app.hue.alert.ExtensionHelper;
import app.toolbar.ToolbarActivity;
import app.ui.EmailErrorCallback;
import app.ui.EmailSuccessCallback;

import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity;
import com.lanritia.visualfy.ui.dssregisterstep6.DssRegisterStep6Activity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.register.RegisterViewModel;
import com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel;

import places2.PlacesFragment;

import kotlin.jvm.internal.Intrinsics;

import launchers.LauncherExtensions;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 10 have their own screens, and every other value,
     * negative ones included, falls to the registration email resend.
     */
    public final int kind;
    /**
     * The activity or fragment that the chosen case acts on; its runtime type must match the cast
     * in that case.
     */
    public final Object target;

    public DialogClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The which button index is ignored, so the same action runs for whichever button this
     * listener is attached to. A null target throws before anything happens, except in case 2,
     * where the dialog is dismissed first.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Deletes a timer alert in this order: cancel the alarm with the PendingIntent
                // built from the alert's Timer, cancel the notification, remove the alert by the
                // current timer id, then close the screen. The alert's sound must be a Timer or
                // the cast throws.
                AlarmClockConfigurationActivity activity = (AlarmClockConfigurationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PendingIntent intent = ((Timer) activity.getAlert().getSound()).getIntent(activity);
                AlarmManager am = activity.alarmManager;
                // An unset lateinit alarmManager throws UninitializedPropertyAccessException here,
                // so nothing is cancelled or deleted and the screen stays open.
                if (am == null) Intrinsics.throwUninitializedPropertyAccessException("alarmManager");
                else {
                    am.cancel(intent);
                    TimerConfigurationViewModel viewModel = activity.getViewModel();
                    viewModel.cancelNotification();
                    viewModel.alertRepository.deleteAlert(viewModel.getCurrentTimer().getId());
                    activity.finish();
                }
                break;
            }

            case 1: {
                AlertColorConfigurationActivity activity = (AlertColorConfigurationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            case 2: {
                // Unlike the other cases there is no null check, and the dialog is dismissed
                // before the activity is finished.
                ToolbarActivity activity = (ToolbarActivity) target;
                dialog.dismiss();
                activity.finish();
                break;
            }

            case 3: {
                ConnectActivity activity = (ConnectActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens this app's system settings page through the microphone settings launcher,
                // so the result is delivered to that launcher's callback. An unset launcher throws
                // instead.
                ActivityResultLauncher launcher = activity.microphoneSettingsLauncher;
                if (launcher == null) Intrinsics.throwUninitializedPropertyAccessException("microphoneSettingsLauncher");
                else {
                    String packageName = activity.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    LauncherExtensions.openAppSettings(launcher, packageName);
                }
                break;
            }

            case 4: {
                DssRegisterStep5Activity activity = (DssRegisterStep5Activity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Moves on to step 6 with the device serial under the "serial" extra, then
                // finishes step 5 so it is not left on the back stack. An unset device throws
                // before anything starts.
                Intent intent = new Intent(activity, DssRegisterStep6Activity.class);
                Device device = activity.device;
                if (device == null) Intrinsics.throwUninitializedPropertyAccessException("device");
                else {
                    intent.putExtra("serial", device.getSerial());
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }

            case 5: {
                ZalveMexHomeActivity activity = (ZalveMexHomeActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            case 6: {
                NewAlertActivity activity = (NewAlertActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            case 7: {
                NewPlacesActivity activity = (NewPlacesActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Starts registration step 1 with NEW_DSS set to true and closes the places
                // screen.
                Intent intent = new Intent(activity, DssRegisterStep1Activity.class);
                intent.putExtra("NEW_DSS", true);
                activity.startActivity(intent);
                activity.finish();
                break;
            }

            case 8: {
                NewPlacesSubscriptionActivity activity = (NewPlacesSubscriptionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            case 9: {
                NewThirdPartyAppActivity activity = (NewThirdPartyAppActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Requests READ_PHONE_STATE through the activity's permission launcher; the grant
                // result goes to that launcher's callback, not to this listener.
                ActivityResultLauncher phoneLauncher = activity.phoneLauncher;
                if (phoneLauncher == null) Intrinsics.throwUninitializedPropertyAccessException("phoneLauncher");
                else phoneLauncher.launch("android.permission.READ_PHONE_STATE");
                break;
            }

            case 10: {
                PlacesFragment activity = (PlacesFragment) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same as case 3 but from a fragment. The package name comes from
                // requireActivity(), which throws IllegalStateException if the fragment is not
                // attached to an activity.
                ActivityResultLauncher launcher = activity.appSettingsLauncher;
                if (launcher == null) Intrinsics.throwUninitializedPropertyAccessException("appSettingsLauncher");
                else {
                    String packageName = activity.requireActivity().getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "requireActivity().packageName");
                    LauncherExtensions.openAppSettings(launcher, packageName);
                }
                break;
            }

            default: {
                // Resends the registration email to the text now in the email field, read as an
                // empty string when there is none. Success and failure are reported through the
                // two callbacks, which both hold the view model.
                RegisterActivity activity = (RegisterActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RegisterViewModel viewModel = activity.getViewModel();
                RegisterBinding binding = activity.binding;
                if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                else {
                    String codeOrEmpty = ExtensionHelper.getTextOrEmpty(binding.emailInput);
                    Intrinsics.checkNotNullExpressionValue(codeOrEmpty, "getInputText(\n          \u2026                        )");
                    // Throws NullPointerException if getViewModel returned null, before the
                    // repository is touched.
                    viewModel.getClass();
                    viewModel.repository.sendEmailAgain(codeOrEmpty, new EmailSuccessCallback(viewModel), new EmailErrorCallback(viewModel));
                }
            }
        }
    }
}
