/*
 * Reacts to switch changes on five screens, picked by the kind given at construction, which also
 * fixes the owner's type: 0 privacy terms, 1 alarm clock setup, 2 a home screen, 3 an alerts
 * fragment, and any other value reminder setup. Each branch gives haptic feedback, then either
 * updates the owner's binding, or updates its alert and saves right away. Where a needed
 * permission is missing, the branch starts a permission request instead of saving. An owner of the
 * wrong type for its kind fails with ClassCastException at the cast.
 */
package app.ui.callbacks;

import android.os.Build;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;

import app.alerts.AlertsFragment;
import app.alerts.PlacesDialogClickListener;
import app.binding.PrivacyPolicyTermsBinding;
import app.hue.alert.PermissionChecks;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

import launchers.LauncherExtensions;

public final class CompoundButtonListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    /**
     * Typed Object so that one class can serve all five screens; each branch casts it to the type
     * that its kind requires.
     */
    public final Object owner;

    public CompoundButtonListener(int kind, Object owner) {

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (kind) {
            case 0: {
                CheckNewPrivacyPolicyTermsActivity activity = (CheckNewPrivacyPolicyTermsActivity) owner;


                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                compoundButton.performHapticFeedback(1);
                PrivacyPolicyTermsBinding binding = activity.binding;

                // binding is a lateinit property, so reading it before it is set throws
                // UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Only the terms switch controls the next button: checking it enables next,
                // unchecking disables it, and any other switch changes nothing.
                if (compoundButton == binding.termsConditions) {
                    binding.next.setEnabled(isChecked);
                }
                break;
            }
            case 1: {
                AlarmClockConfigurationActivity activity = (AlarmClockConfigurationActivity) owner;


                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                compoundButton.performHapticFeedback(1);
                // The blink flag is written before the permission check, so it is already true in
                // the alert even on the request path, where nothing is saved.
                activity.getAlert().setBlinkScreen(isChecked);
                // Unchecking, or checking once the app may show over the lockscreen, applies the
                // change at once; turning blink on also turns the color screen on.
                if ((!isChecked) || PermissionChecks.INSTANCE.canShowAlertOverLockscreen(activity)) {
                    if (isChecked) {
                        activity.getAlert().setColorScreen(true);
                    }
                    activity.updateSwitches();
                    activity.getViewModel().saveChanges();
                    return;
                }

                if (isChecked) {
                    // lateinit launcher; an unset one throws instead of requesting.
                    ActivityResultLauncher launcher = activity.fullscreenPermissionLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                    // On this path the switches are not refreshed and the change is not saved
                    // here.
                    LauncherExtensions.requestFullscreenPermission(launcher, activity);
                    break;
                }

                break;
            }
            case 2: {
                ZalveMexHomeActivity activity = (ZalveMexHomeActivity) owner;


                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "switchView");
                compoundButton.performHapticFeedback(1);
                // The switch value goes straight into the alert with no permission check, then
                // settings are saved with true passed.
                activity.getAlert().setPersistent(isChecked);
                activity.getViewModel().saveSettings(true);
                break;
            }
            case 3: {
                AlertsFragment activity = (AlertsFragment) owner;


                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
                compoundButton.performHapticFeedback(1);
                // Assumes the switch is a LoadingSwitch; the spinner starts at once and is not
                // cleared in the two allowed branches below.
                LoadingSwitch loadingSwitch = (LoadingSwitch) compoundButton;
                loadingSwitch.setLoading(true);
                // When unchecking or when notifications are allowed: on leads to a location access
                // request, off disables location-based alert reception.
                if ((!isChecked) || PermissionChecks.INSTANCE.hasNotificationPermission(activity.requireContext())) {
                    if (isChecked) {
                        activity.requestLocationAccess();
                        break;
                    }

                    activity.setAlertsReceptionByLocation(false);
                    break;
                }

                // Notification permission is missing, so the spinner is cleared and the permission
                // is asked for instead.
                loadingSwitch.setLoading(false);
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // get a dialog whose answer goes to PlacesDialogClickListener with code 2.
                if (Build.VERSION.SDK_INT < 33) {
                    DialogHelper.showDialog(activity.requireActivity(), "", activity.getString(R.string.app_notifications_permission), activity.getString(R.string.accept), activity.getString(R.string.cancel), new PlacesDialogClickListener(activity, 2), null);
                    break;
                }

                // From API 33 the system permission request is launched; an unset lateinit
                // launcher throws instead.
                ActivityResultLauncher notificationsLauncher = activity.notificationsLauncher;
                if (notificationsLauncher != null) {
                    notificationsLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("notificationsLauncher");
                throw null;
            }
            default: {
                ReminderConfigurationActivity activity = (ReminderConfigurationActivity) owner;


                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                compoundButton.performHapticFeedback(1);
                // The flash flag is written first, before any permission check.
                activity.getTimerAlert().setFlash(isChecked);

                // Turning the flash off needs no permission: the screen state is refreshed and
                // saved at once.
                if (!isChecked) {

                    if (activity.getViewModel().isRestricted() || !isChecked) {
                        activity.updateScreenState();
                        activity.getViewModel().saveChanges();
                        return;
                    }

                    activity.getTimerAlert().setColorScreen(true);
                    activity.updateScreenState();
                    activity.getViewModel().saveChanges();
                    return;
                }

                // The flash needs both the full-screen and the camera permission
                if (PermissionChecks.INSTANCE.canShowAlertOverLockscreen(activity) && PermissionChecks.hasCameraPermission(activity)) {

                    // With both permissions, the color screen is forced on alongside the flash
                    // unless the view model reports a restricted state.
                    if (!activity.getViewModel().isRestricted() && isChecked) {
                        activity.getTimerAlert().setColorScreen(true);
                    }

                    activity.updateScreenState();
                    activity.getViewModel().saveChanges();
                    return;
                }

                // This click requests only full-screen permission when it is missing, not the
                // camera permission as well.
                if (!PermissionChecks.INSTANCE.canShowAlertOverLockscreen(activity)) {

                    ActivityResultLauncher launcher = activity.fullscreenPermissionLauncher;

                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }

                    LauncherExtensions.requestFullscreenPermission(launcher, activity);
                    break;
                }

                if (PermissionChecks.hasCameraPermission(activity)) {
                    break;
                }

                // Here full-screen is granted but camera is not; flashRequested records the flash
                // value, which is true since it was set above, and nothing is saved before the
                // camera request.
                activity.flashRequested = activity.getTimerAlert().getFlash();
                ActivityResultLauncher cameraLauncher = activity.cameraLauncher;

                if (cameraLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraLauncher");
                    throw null;
                }

                LauncherExtensions.requestCameraPermission(cameraLauncher);
            }
        }
    }
}
