/*
 * Reacts to switch toggles on four screens, all reached through target cast by action. Action 0
 * shows or hides the alarm clock weekday picker and keeps the timer's recurrence in step, 1 turns
 * the alert flash on after permission checks, 2 switches a set of Hue lights for an alert, and any
 * other value toggles the reminder's blinking screen after a fullscreen permission check. Each
 * branch writes the new state to the model first, then either launches a permission request and
 * returns, or refreshes the dependent switches and the view model.
 */
package app.listeners;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher;
import app.hue.alert.PermissionChecks;
import app.hue.alert.RepeatInterval;

import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.HueLight;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexViewModel;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import app.toolbar.ToolbarActivity;

import launchers.LauncherExtensions;

import iconpicker.FabIconAdapter;
import iconpicker.WeekDaysPicker;

import java.util.List;

import kotlin.collections.EmptyList;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Cast to AlarmClockConfigurationActivity, AlertConfigurationActivity, ZalveMexHomeActivity or
     * ReminderConfigurationActivity for actions 0, 1, 2 and any other value.
     */
    public final ToolbarActivity target;
    public final int action;

    public SwitchCheckedListener(ToolbarActivity target, int action) {
        this.target = target;
        this.action = action;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0:
                AlarmClockConfigurationActivity activity = (AlarmClockConfigurationActivity) target;

                if (isChecked) {
                    // Show the weekdays picker
                    buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    activity.binding.weekdaysLayout.setVisibility(View.VISIBLE);
                    int weekdaysId = activity.binding.weekdaysStub.getId();
                    // The picker is built on the weekdays stub's id, wired to a CallbackDispatcher
                    // with action 2 and to the activity as selection listener, and set to
                    // multi-select before its adapter is created from these settings.
                    WeekDaysPicker weekDaysPicker = new WeekDaysPicker(activity, weekdaysId);
                    weekDaysPicker.listener = new CallbackDispatcher(2, activity);
                    weekDaysPicker.setSelectionListener(activity);
                    weekDaysPicker.alignment = 2;
                    weekDaysPicker.multiSelect = true;
                    RecyclerView recyclerView = weekDaysPicker.recyclerView;
                    // The adapter is set only when the picker has a RecyclerView; show runs either
                    // way.
                    if (recyclerView != null) {
                        recyclerView.setAdapter(new FabIconAdapter(
                                weekDaysPicker,
                                weekDaysPicker.layoutId,
                                weekDaysPicker.itemViewId,
                                weekDaysPicker.getIconItems(),
                                weekDaysPicker.fillWidth,
                                weekDaysPicker.itemWidth,
                                weekDaysPicker.itemHeight,
                                weekDaysPicker.horizontalMargin,
                                weekDaysPicker.gravity,
                                weekDaysPicker.innerPadding
                        ));
                    }
                    weekDaysPicker.show(activity);

                    // Default value to all weekdays if no day was selected before toggling the picker
                    if (((Timer) activity.getAlert().getSound()).getRecurrence().getWeekDays() == 0) {
                        ((Timer) activity.getAlert().getSound()).getRecurrence().setWeekDays((byte) 0b01111111);
                    }

                    // Highlight selected days
                    byte selectedDays = ((Timer) activity.getAlert().getSound()).getRecurrence().getWeekDays();
                    int selectedDay = 0;
                    // Walks the mask from the low bit: for 0b0000101 it selects items 0 and 2 and
                    // stops once the shifted value reaches 0. The do-while runs at least once,
                    // which the non-zero mask set above allows.
                    do {
                        boolean isActive = ((selectedDays  & 1) != 0);
                        if (isActive) {
                            weekDaysPicker.selectItem(selectedDay);
                        }
                        selectedDays = (byte) (selectedDays >> 1);
                        selectedDay++;
                    } while (selectedDays != 0);
                } else {
                    // Hide the weekdays picker and update the recurrence to NEVER
                    activity.binding.weekdaysLayout.setVisibility(View.GONE);
                    ((Timer) activity.getAlert().getSound()).getRecurrence().setPeriod(RepeatInterval.NEVER);
                    ((Timer) activity.getAlert().getSound()).getRecurrence().setWeekDays((byte) 0);
                }
                return;

            case 1:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ((AlertConfigurationActivity) target).getAlert().setFlash(isChecked);

                // Check the permissions when the user wants to activate the flash
                boolean permissionCheck = false;
                // The flash value was already stored on the alert, so it stays set even when a
                // permission request follows; permissionCheck is true only when turning on with
                // both the lockscreen overlay and camera permissions held.
                if (isChecked) {
                    if (PermissionChecks.canShowAlertOverLockscreen((AlertConfigurationActivity) target)
                    && PermissionChecks.hasCameraPermission((AlertConfigurationActivity) target)) {
                        permissionCheck = true;
                    }
                }

                // At most one request starts per toggle, fullscreen first and camera only once the
                // overlay is allowed, and every path here returns; pendingFlash records the flash
                // value before the camera launcher starts. Turning the switch off skips this
                // block.
                if (!permissionCheck) {
                    if (isChecked) {
                        if (!PermissionChecks.canShowAlertOverLockscreen((AlertConfigurationActivity) target)) {
                            LauncherExtensions.requestFullscreenPermission(
                                    ((AlertConfigurationActivity) target).fullscreenPermissionLauncher,
                                    (AlertConfigurationActivity) target);
                            return;
                        } else if (!PermissionChecks.hasCameraPermission((AlertConfigurationActivity) target)) {
                            ((AlertConfigurationActivity) target).pendingFlash = ((AlertConfigurationActivity) target).getAlert().getFlash();
                            LauncherExtensions.requestCameraPermission(((AlertConfigurationActivity) target).cameraLauncher);
                            return;
                        }
                        return;
                    }
                }

                // Without the light setting enabled, the color screen goes along with the flash
                if (!((AlertConfigurationActivity) target).getViewModel().settingsRepository.getSettings().getLightEnabled()) {
                    // Only when the light setting is disabled does turning the flash on also turn
                    // the color screen on, and only then are the screen switches refreshed.
                    if (isChecked) {
                        ((AlertConfigurationActivity) target).getAlert().setColorScreen(true);
                    }
                    ((AlertConfigurationActivity) target).updateScreenSwitches();
                }

                ((AlertConfigurationActivity) target).getViewModel().setEnabled(false);
                return;

            case 2:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                LoadingSwitch loadingSwitch = (LoadingSwitch) buttonView;
                ((ZalveMexHomeActivity) target).getViewModel().loadAlert();
                // Send the toggle request to the lights
                ZalveMexViewModel viewModel = ((ZalveMexHomeActivity) target).getViewModel();
                List lights;
                Device device = viewModel.getDevice();
                // A missing device or a null light list falls back to the empty list, so the loop
                // below does nothing.
                if (device == null || (lights = device.getZalveMex()) == null) {
                    lights = EmptyList.INSTANCE;
                }
                for (HueLight light : (List<HueLight>) lights) {
                    // Update only the lights whose state differs from the switch
                    if (((ZalveMexHomeActivity) target).getAlert().hasHueLight(light.getId()) ^ isChecked) {
                        // The XOR picks lights whose presence in the alert differs from the new
                        // state: switching on with a light not yet in the alert gives false ^
                        // true, so it is updated, while lights already in that state are skipped.
                        // The switch shows loading only when at least one update is sent.
                        loadingSwitch.setLoading(true);
                        ((ZalveMexHomeActivity) target).getViewModel().updateHueLightAlert(light, isChecked, true);
                    }
                }
                return;

            default:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                ((ReminderConfigurationActivity) target).getTimerAlert().setBlinkScreen(isChecked);

                boolean permissionCheck1 = false;
                // Only the lockscreen overlay permission matters here; when turning on without it,
                // the fullscreen request starts and the method returns with blinkScreen already
                // set on the timer alert.
                if (isChecked) {
                    if (PermissionChecks.canShowAlertOverLockscreen((ReminderConfigurationActivity) target)) {
                        permissionCheck1 = true;
                    }

                }

                if (!permissionCheck1) {
                    if (isChecked) {
                        LauncherExtensions.requestFullscreenPermission(
                                ((ReminderConfigurationActivity) target).fullscreenPermissionLauncher,
                                (ReminderConfigurationActivity) target);
                        return;
                    }

                }

                // Turning on the blinking screen also turns on the color screen
                if (isChecked) {
                    ((ReminderConfigurationActivity) target).getTimerAlert().setColorScreen(true);
                }
                ((ReminderConfigurationActivity) target).updateScreenState();
                ((ReminderConfigurationActivity) target).getViewModel().updateAlert();
                return;
        }
    }
}
