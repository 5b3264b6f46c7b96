/*
 * Handles three actions on the alert configuration screen, picked by mode: 0 re-records the
 * alert's sound, 1 opens duration configuration with the alert id, and any other mode launches the
 * activity's camera launcher. For a bell-down sound, re-recording opens a remote record screen.
 * Otherwise it shows a loading state and connects to the device by serial, with a
 * DssRecordCallback receiving the outcome. The alert is held in a Ref.ObjectRef so that this
 * method and the callback share one holder.
 */
package app.alert.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity.DssRecordCallback;
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationActivity;
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity;

import java.io.Serializable;

import app.binding.AlertViews;
import app.dss.DeviceConnector;
import df.CoroutineHelper;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import launchers.LauncherExtensions;

public final class AlertSourceOnClickListener implements View.OnClickListener {

    public final AlertConfigurationActivity activity;

    public final int mode;

    public AlertSourceOnClickListener(AlertConfigurationActivity activity, int mode) {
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

                // Record the alert's sound again
                Ref.ObjectRef<Alert> alertHolder = new Ref.ObjectRef<>();
                // Assumes a sound alert: checkNotNull throws if the conversion returns null, and
                // the Sound cast below assumes getSound returns a Sound.
                Alert alert = CoroutineHelper.toSoundAlert(configActivity.getAlert());
                Intrinsics.checkNotNull(alert);
                // The holder itself is passed to DssRecordCallback, so the callback works with the
                // same element slot rather than a separate copy of the reference.
                alertHolder.element = alert;
                if (((Sound) alert.getSound()).isBellDown()) {
                    // Bell-down sounds are recorded remotely
                    Intent intent = new Intent(configActivity, RemoteRecordActivity.class);
                    intent.putExtra("alert", (Serializable) alertHolder.element);
                    configActivity.startActivity(intent);
                } else {
                    // Otherwise connect to the device and record from there
                    AlertViews alertViews = configActivity.disabledBinding;
                    if (alertViews == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("disabledBinding");
                        throw null;
                    }
                    // Loading is switched on before the connection starts, and nothing in this
                    // method switches it off again. A null disabledBinding throws before this
                    // point.
                    alertViews.loadingButton.setLoading(true);
                    // The connection is started with the activity, the alert's serial and the
                    // callback; its result arrives later through DssRecordCallback.
                    DeviceConnector.Launcher.startWithoutLocalIp(configActivity, ((Alert) alertHolder.element).getSerial(), new DssRecordCallback(configActivity, (Ref.ObjectRef) alertHolder));
                }
                return;

            case 1:
                AlertConfigurationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);

                // Navigate to the alert duration configuration
                Intent intent2 = new Intent(activity, AlertDurationConfigurationActivity.class);
                intent2.putExtra("alertId", activity.getAlert().getId());
                activity.startActivity(intent2);
                return;

            default:
                AlertConfigurationActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");

                // Launch the camera flow
                ActivityResultLauncher activityResultLauncher = activity3.cameraLauncher;
                // The camera is launched only when cameraLauncher is assigned; a null field throws
                // UninitializedPropertyAccessException. Unlike the other two branches, this one
                // gives no haptic feedback and does not null-check the view.
                if (activityResultLauncher != null) {
                    LauncherExtensions.launchCamera(activityResultLauncher);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraLauncher");
                    throw null;
                }
        }
    }
}
