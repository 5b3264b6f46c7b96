/*
 * Reacts to toggles on alarm, alert and light screens by writing the new value into the alert
 * model and then either asking for a missing permission or pushing the change on. Both
 * configuration branches set the flag first and check permissions only afterwards, returning early
 * once a request is launched. The adapter branch may undo the toggle and ask for confirmation
 * before an alert is hidden, and the last branch reloads the alert from the repository before
 * comparing it with each light.
 */
package app.listeners;

import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.widget.CompoundButton;

import static app.alert.listeners.SetVibrationErrorHandlerKt.SetVibrationErrorHandler;
import static app.alert.listeners.SetVibrationUpdateHandlerKt.SetVibrationUpdateHandler;
import app.alerts2.AlertHideHandler;
import app.hue.alert.PermissionChecks;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.HueLight;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;
import com.lanritia.visualfy.ui.solvira.SolviRaActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexViewModel;

import alerts.AlertSwitchClickListener;
import alerts.AlertsAdapter;

import dialogs.DialogHelper;

import launchers.LauncherExtensions;

/**
 * Dispatches a toggle by action, and target's type depends on it: 0
 * AlarmClockConfigurationActivity, 1 AlertConfigurationActivity, 2 AlertsAdapter, and any other
 * value ZalveMexMobileActivity.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int action;

    public ToggleCheckedListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.action) {
            case 0:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ((AlarmClockConfigurationActivity) target).getAlert().setFlash(isChecked);

                // Check the permissions when the user wants to activate the flash
                boolean flashPermissionCheck = false;
                // flashPermissionCheck is true only when turning on with both the lockscreen
                // overlay and camera permissions; turning off always skips the request block.
                if (isChecked) {
                    if (PermissionChecks.canShowAlertOverLockscreen((AlarmClockConfigurationActivity) target)
                    && PermissionChecks.hasCameraPermission((AlarmClockConfigurationActivity) target)) {
                        flashPermissionCheck = true;
                    }
                }

                // At most one request starts per toggle, fullscreen first and camera only once the
                // overlay is allowed; flashEnabled gets the flash value before the camera launcher
                // runs. Every path in this block returns, so the color screen, switch refresh and
                // updateAlert below run only when no request was needed.
                if (!flashPermissionCheck) {
                    if (isChecked) {
                        if (!PermissionChecks.canShowAlertOverLockscreen((AlarmClockConfigurationActivity) target)) {
                            LauncherExtensions.requestFullscreenPermission(
                                    ((AlarmClockConfigurationActivity) target).fullscreenPermissionLauncher,
                                    (AlarmClockConfigurationActivity) target);
                            return;
                        } else if (!PermissionChecks.hasCameraPermission((AlarmClockConfigurationActivity) target)) {
                            ((AlarmClockConfigurationActivity) target).flashEnabled = ((AlarmClockConfigurationActivity) target).getAlert().getFlash();
                            LauncherExtensions.requestCameraPermission(((AlarmClockConfigurationActivity) target).cameraLauncher);
                            return;
                        }
                        return;
                    }
                }

                // Without the light setting enabled, the color screen goes along with the flash
                if (!((AlarmClockConfigurationActivity) target).getViewModel().isLightEnabled() && isChecked) {
                    ((AlarmClockConfigurationActivity) target).getAlert().setColorScreen(true);
                }
                ((AlarmClockConfigurationActivity) target).updateScreenSwitches();
                ((AlarmClockConfigurationActivity) target).getViewModel().updateAlert();
                return;
            case 1:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ((AlertConfigurationActivity) target).getAlert().setColorScreen(isChecked);

                // Check the permissions when the user wants to activate the light screen
                boolean permissionCheck = false;
                // The color screen needs only the lockscreen overlay permission; turning on
                // without it starts the fullscreen request and returns with colorScreen already
                // set.
                if (isChecked) {
                    if (PermissionChecks.canShowAlertOverLockscreen((AlertConfigurationActivity) target)) {
                        permissionCheck = true;
                    }
                }

                if (!permissionCheck) {
                    if (isChecked) {
                        LauncherExtensions.requestFullscreenPermission(
                                ((AlertConfigurationActivity) target).fullscreenPermissionLauncher,
                                (AlertConfigurationActivity) target);
                        return;
                    }
                }

                // Turning the color screen off also turns off vibration, flash and blinking screen
                // wherever they were on.
                if (!isChecked) {
                    // If vibration was turned ON, turn it off
                    if (((AlertConfigurationActivity) target).getAlert().getVibration().getActive()) {
                        ((AlertConfigurationActivity) target).getAlert().getVibration().setActive(false);
                        // Sound alerts send the vibration change through the repository
                        if (((AlertConfigurationActivity) target).getAlert().isSound()) {
                            // Sound alerts mark the view model as loading and send the whole
                            // vibration, now inactive, to the vibration repository, with the
                            // pattern only for a custom vibration and null otherwise; other alerts
                            // just refresh the vibration switch.
                            AlertConfigurationViewModel viewModel = ((AlertConfigurationActivity) target).getViewModel();
                            ((androidx.lifecycle.MutableLiveData<Boolean>) viewModel.getLoading()).setValue(Boolean.TRUE);
                            String pattern = viewModel.getAlert().getVibration().isCustom()
                                    ? viewModel.getAlert().getVibration().getPattern() : null;
                            viewModel.getVibrations().setVibration(viewModel.getAlert().getVibration().getId(),
                                    viewModel.getAlert().getVibration().getName(),
                                    viewModel.getAlert().getVibration().getType(),
                                    viewModel.getAlert().getVibration().getActive(), pattern,
                                    SetVibrationUpdateHandler(viewModel), SetVibrationErrorHandler(viewModel));
                        } else {
                            ((AlertConfigurationActivity) target).updateVibrationSwitch();
                        }
                    }

                    // Disable flash and blinking screen if active
                    if (((AlertConfigurationActivity) target).getAlert().getFlash()) {
                        ((AlertConfigurationActivity) target).getAlert().setFlash(false);
                    }
                    // Flash and blinking are cleared only when set, and updateScreenSwitches then
                    // runs so the switches match the alert.
                    if (((AlertConfigurationActivity) target).getAlert().getBlinkScreen()) {
                        ((AlertConfigurationActivity) target).getAlert().setBlinkScreen(false);
                    }
                    ((AlertConfigurationActivity) target).updateScreenSwitches();
                }

                ((AlertConfigurationActivity) target).getViewModel().setEnabled(false);
                return;
            case 2:
                // The row position is read from the switch's tag, so the adapter must have stored
                // an Integer there when binding the row.
                int position = (Integer) buttonView.getTag();
                Sound sound = ((AlertsAdapter) target).alerts.get(position).getSound();
                LoadingSwitch alertSwitch = (LoadingSwitch) buttonView;

                // An unchecked switch means the user tried to turn the alert off: the switch is
                // flipped back on at once, and AlertSwitchClickListener, given the switch and
                // position, acts on the confirmation dialog's answer.
                if (!alertSwitch.isChecked()) {
                    // Toggle the switch and ask the user to confirm the change
                    alertSwitch.toggleChecked();
                    String titleMsg = ((AlertsAdapter) target).activity.getString(R.string.hide_alert_title);
                    String bodyMsg = ((AlertsAdapter) target).activity.getString(R.string.hide_alert_body);
                    // The body string is a format pattern that receives the sound's localized name
                    // in lower case.
                    bodyMsg = String.format(bodyMsg, sound.getNameLocale(((AlertsAdapter) target).activity).toLowerCase());
                    DialogHelper.showConfirmDialog(((AlertsAdapter) target).activity, titleMsg, bodyMsg,
                            ((AlertsAdapter) target).activity.getString(R.string.yes_turn_off),
                            ((AlertsAdapter) target).activity.getString(R.string.no),
                            new AlertSwitchClickListener((AlertsAdapter) target, alertSwitch, position));
                } else {
                    // Check the required permissions to turn on the alert again
                    if (!PermissionChecks.canShowAlertOverLockscreen(((AlertsAdapter) target).activity)) {
                        // Show the fullscreen problems activity to ask the user to enable the requirements
                        Intent intent = new Intent(((AlertsAdapter) target).activity, SolviRaActivity.class);
                        ((AlertsAdapter) target).activity.startActivityForResult(intent, 1000);
                    } else {
                        // With the overlay permission held, AlertHideHandler is run with the
                        // switch, the activity and this row's alert; without it, SolviRaActivity
                        // is started for a result with request code 1000 instead.
                        AlertHideHandler handler = new AlertHideHandler(alertSwitch, ((AlertsAdapter) target).activity,
                                ((AlertsAdapter) target).alerts.get(position), "0");
                        handler.hide();
                    }
                }
                return;

            default:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // Refresh the alert from the repository before the update
                ZalveMexViewModel zalveMexViewModel = ((ZalveMexMobileActivity) target).getViewModel();

                // A null result keeps the alert the view model already holds; the loop then
                // updates only lights whose presence in the alert differs from isChecked, passing
                // false as the last argument and showing no loading state.
                Alert alert1 = zalveMexViewModel.alertRepository.getAlert(zalveMexViewModel.alertId);
                if (alert1 != null) {
                    zalveMexViewModel.alert = alert1;
                }
                // Send the toggle request to the lights
                for (HueLight light : ((ZalveMexMobileActivity) target).getViewModel().lights) {
                    // Update only the lights whose state differs from the switch
                    if (((ZalveMexMobileActivity) target).getAlert().hasHueLight(light.getId()) ^ isChecked) {
                        ((ZalveMexMobileActivity) target).getViewModel().updateHueLightAlert(light, isChecked, false);
                    }
                }
                return;
        }
    }
}
