/*
 * Routes a dialog button press to one of two launchers on the AlertConfigurationActivity, chosen
 * by the mode fixed at construction. Mode 0 launches a READ_PHONE_STATE permission request through
 * phoneLauncher. Any other mode hands cameraSettingsLauncher and the package name to
 * LauncherExtensions.openAppSettings. The dialog and button id are passed along but never read, so
 * every button wired to one instance acts the same.
 */
package app.alert.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import launchers.LauncherExtensions;
import kotlin.jvm.internal.Intrinsics;

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;

/**
 * Handles dialog button clicks on the alert permission settings.
 * Mode 0 requests the phone state permission, any other mode opens the camera settings.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 is special: values such as 1 or -1 both open the camera settings.
     */
    public final int mode;
    public final AlertConfigurationActivity activity;

    public PermissionClickListener(AlertConfigurationActivity activity, int mode) {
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
                requestPhonePermission(activity, dialog, id);
                break;
            }
            default: {
                requestCameraSettings(activity, dialog, id);
                break;
            }
        }
    }

    private static void requestPhonePermission(AlertConfigurationActivity alertConfigurationActivity, DialogInterface dialogInterface, int id) {
        ActivityResultLauncher<String> activityResultLauncher = alertConfigurationActivity.phoneLauncher;
        // If the launcher field is still null, the Kotlin helper throws an uninitialized property
        // exception naming it, and the throw null after it is never reached.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch("android.permission.READ_PHONE_STATE");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("phoneLauncher");
            throw null;
        }
    }

    private static void requestCameraSettings(AlertConfigurationActivity alertConfigurationActivity, DialogInterface dialogInterface, int id) {
        ActivityResultLauncher<Intent> activityResultLauncher = alertConfigurationActivity.cameraSettingsLauncher;
        // The same null rule holds for cameraSettingsLauncher, whose exception names that field.
        if (activityResultLauncher != null) {
            LauncherExtensions.openAppSettings(activityResultLauncher, alertConfigurationActivity.getPackageName());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cameraSettingsLauncher");
            throw null;
        }
    }
}
