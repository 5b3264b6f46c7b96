/*
 * Routes checked-state changes from several switches to per-screen logic; the mode fixes both the
 * branch taken and the cast applied to target. Modes 0 and 3 write the new state into the screen's
 * alert. They then either request the overlay permission through the activity's launcher and stop,
 * or refresh the views and continue. Mode 1 saves the persistent flag at once, mode 2 ties the
 * register submit button to a checkbox, and any other mode forwards the event to the chip's
 * internal listener.
 */
package app.alert.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.google.android.material.chip.Chip;

import app.binding.RegisterBinding;
import app.hue.alert.PermissionChecks;
import kotlin.jvm.internal.Intrinsics;
import launchers.LauncherExtensions;

/**
 * Shared listener for several unrelated switches. The mode decides what type target must be: 0
 * AlertConfigurationActivity, 1 ZalveMexMobileActivity, 2 RegisterActivity, 3
 * ReminderConfigurationActivity, otherwise Chip. A target of the wrong type throws
 * ClassCastException.
 */
public final class AlertToggleOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Typed as KeyEvent.Callback so that activities and a Chip can share one field; each branch
     * casts it to the type its mode needs.
     */
    public final KeyEvent.Callback target;

    public final int mode;

    public AlertToggleOnCheckedChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0:
                AlertConfigurationActivity target = (AlertConfigurationActivity) this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(button, "buttonView");
                button.performHapticFeedback(1);
                // The blink flag is written before the permission check, so it stays true even
                // when the permission request path returns early.
                target.getAlert().setBlinkScreen(isChecked);
                // There are three outcomes. Checked with permission turns on the color screen and
                // refreshes. Unchecked refreshes without touching the color screen. Checked
                // without permission launches the request and returns without refreshing or
                // calling setEnabled.
                if (isChecked && PermissionChecks.INSTANCE.canShowAlertOverLockscreen(target)) {
                    // Permission granted: enable the color screen below
                } else {
                    if (!isChecked) {
                        target.refreshViews();
                        // In the unchecked path, as in the permitted path, refreshViews runs
                        // before setEnabled(false).
                        target.getViewModel().setEnabled(false);
                        return;
                    }
                    ActivityResultLauncher activityResultLauncher = target.fullscreenPermissionLauncher;
                    if (activityResultLauncher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                    LauncherExtensions.requestFullscreenPermission(activityResultLauncher, target);
                    return;
                }
                // Always true at this point, because the unchecked case has already returned
                // above.
                if (isChecked) {
                    target.getAlert().setColorScreen(true);
                }
                target.refreshViews();
                target.getViewModel().setEnabled(false);
                return;

            case 1:
                ZalveMexMobileActivity target2 = (ZalveMexMobileActivity) this.target;
                Intrinsics.checkNotNullParameter(target2, "this$0");
                Intrinsics.checkNotNullParameter(button, "switchView");
                button.performHapticFeedback(1);
                target2.getAlert().setPersistent(isChecked);
                // saveAlert(false) runs on every toggle, right after the persistent flag is
                // written.
                target2.getViewModel().saveAlert(false);
                return;

            case 2:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                Intrinsics.checkNotNullParameter(button, "compoundButton");
                button.performHapticFeedback(1);
                RegisterBinding registerBinding = registerActivity.binding;
                if (registerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the binding's checkBox enables or disables submit. Any other button wired
                // to this listener changes nothing beyond the haptic feedback.
                if (button == registerBinding.checkBox) {
                    registerBinding.submitButton.setEnabled(isChecked);
                    return;
                }
                return;

            case 3:
                ReminderConfigurationActivity activity = (ReminderConfigurationActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(button, "buttonView");
                button.performHapticFeedback(1);
                // The color screen flag is written before the permission check, so it stays true
                // when the request path returns early.
                activity.getAlert().setColorScreen(isChecked);
                // Checked with permission and unchecked both fall through to refresh and save.
                // Checked without permission requests it and returns without saving.
                if (isChecked && PermissionChecks.INSTANCE.canShowAlertOverLockscreen(activity)) {
                    // Show color on full screen
                } else if (!isChecked) {
                    // No permission needed
                } else {
                    ActivityResultLauncher activityResultLauncher2 = activity.fullscreenPermissionLauncher;
                    if (activityResultLauncher2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                    LauncherExtensions.requestFullscreenPermission(activityResultLauncher2, activity);
                    return;
                }
                if (!isChecked) {
                    // Without the color screen the other screen effects are turned off too
                    activity.getAlert().setBlinkScreen(false);
                    activity.getAlert().setFlash(false);
                    activity.getAlert().getVibration().setActive(false);
                }
                activity.refreshViews();
                // Runs for both fall-through cases. For example, unchecking clears the color
                // screen, blink, flash and vibration, then saves the reminder with all four off.
                activity.getViewModel().saveReminder();
                return;

            default:
                Chip chip = (Chip) this.target;
                // Only dereferences chip, so a null target throws NullPointerException before the
                // event is forwarded.
                chip.getClass();
                // When the chip has no internal listener, the change is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ChipListeners.internalListener(chip);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(button, isChecked);
                    return;
                }
                return;
        }
    }
}
