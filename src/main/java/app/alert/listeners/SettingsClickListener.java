/*
 * Routes a dialog button press on the alert configuration screen by the mode fixed at
 * construction. Mode 0 flips the switch view in the switch row of the activity's slidingUpBinding.
 * Any other mode hands phoneSettingsLauncher and the package name to
 * LauncherExtensions.openAppSettings. The dialog and button id are passed along unread, so every
 * button wired to one instance acts alike.
 */
package app.alert.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.SlidingUpBinding;
import launchers.LauncherExtensions;
import kotlin.jvm.internal.Intrinsics;

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;

/**
 * Handles dialog button clicks on the alert configuration screen.
 * Mode 0 toggles the switch of the sliding-up panel, any other mode opens the phone settings.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 toggles the switch; any other value, such as 1, opens the phone settings.
     */
    public final int mode;
    public final AlertConfigurationActivity activity;

    public SettingsClickListener(AlertConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Processes the on click event.
     * @param dialog the dialog instance.
     * @param id the clicked button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (mode) {
            case 0: {
                toggleSlidingSwitch(activity, dialog, id);
                break;
            }
            default: {
                requestPhoneSettings(activity, dialog, id);
                break;
            }
        }
    }

    private static void toggleSlidingSwitch(AlertConfigurationActivity alertConfigurationActivity, DialogInterface dialogInterface, int id) {
        SlidingUpBinding slidingUpBinding = alertConfigurationActivity.slidingUpBinding;
        // A null binding makes the Kotlin helper throw an uninitialized property exception naming
        // slidingUpBinding; the throw null after it is never reached.
        if (slidingUpBinding != null) {
            slidingUpBinding.switchRow.getSwitchView().toggle();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("slidingUpBinding");
            throw null;
        }
    }

    private static void requestPhoneSettings(AlertConfigurationActivity alertConfigurationActivity, DialogInterface dialogInterface, int id) {
        ActivityResultLauncher<Intent> activityResultLauncher = alertConfigurationActivity.phoneSettingsLauncher;
        // The same null rule holds for phoneSettingsLauncher, whose exception names that field.
        if (activityResultLauncher != null) {
            LauncherExtensions.openAppSettings(activityResultLauncher, alertConfigurationActivity.getPackageName());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("phoneSettingsLauncher");
            throw null;
        }
    }
}
