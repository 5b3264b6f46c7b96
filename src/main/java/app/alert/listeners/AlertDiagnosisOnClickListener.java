/*
 * Handles two buttons on the alert configuration screen, and both need the activity to be able to
 * show alerts over the lock screen. Mode 0 opens the diagnosis screen with the whole alert; any
 * other mode opens vibration configuration with only the alert id. When the permission check
 * fails, neither screen opens and the activity's fullscreen permission launcher is used instead.
 * In that case the vibration branch also bundles the alert so it travels with the request.
 */
package app.alert.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.ui.activities.DiagnosisActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;

import app.hue.alert.PermissionChecks;
import kotlin.jvm.internal.Intrinsics;
import launchers.LauncherExtensions;

public final class AlertDiagnosisOnClickListener implements View.OnClickListener {

    public final AlertConfigurationActivity activity;

    public final int mode;

    public AlertDiagnosisOnClickListener(AlertConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AlertConfigurationActivity configActivity = this.activity;
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);

                // Check if the user can trigger the alert on full screen
                if (!PermissionChecks.INSTANCE.canShowAlertOverLockscreen(configActivity)) {
                    // The launcher field must be assigned before this click arrives. If it is
                    // still null, an UninitializedPropertyAccessException is thrown, and the throw
                    // null after it is never reached.
                    ActivityResultLauncher launcher = configActivity.fullscreenPermissionLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                    LauncherExtensions.requestFullscreenPermission(launcher, configActivity);
                } else {
                    Intent intent = new Intent(configActivity, DiagnosisActivity.class);
                    // The diagnosis screen gets the full alert object under key alert, whereas the
                    // vibration screen gets only its id under alertId.
                    intent.putExtra("alert", configActivity.getAlert());
                    configActivity.startActivity(intent);
                }
                return;

            default:
                AlertConfigurationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);

                // Check if the user can trigger the alert on full screen
                if (!PermissionChecks.INSTANCE.canShowAlertOverLockscreen(activity)) {
                    // The alert is put into a Bundle as a Serializable and handed over with the
                    // permission request. Mode 0 requests the permission without extras.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("alert", activity.getAlert());
                    ActivityResultLauncher launcher2 = activity.fullscreenPermissionLauncher;
                    if (launcher2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                    LauncherExtensions.requestFullscreenPermissionWithExtras(launcher2, activity, bundle);
                } else {
                    Intent intent2 = new Intent(activity, AlertVibrationConfigurationActivity.class);
                    intent2.putExtra("alertId", activity.getAlert().getId());
                    activity.startActivity(intent2);
                }
        }
    }
}
