/*
 * Handles a button press in dialogs shown from the alert configuration screen, and the mode
 * chooses the action. Mode 0 hides the alert until a time one year ahead, 1 deletes it on the
 * device by serial, and any other mode finishes the activity. Neither the dialog nor the pressed
 * button index is read.
 */
package app.alert.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogOnClickListener implements DialogInterface.OnClickListener {

    public final AlertConfigurationActivity activity;

    public final int mode;

    public AlertDialogOnClickListener(AlertConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                AlertConfigurationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Hide until one year from now, in seconds
                String value = String.valueOf((System.currentTimeMillis() / 1000) + 31536000);

                // The hide time is Unix seconds plus 31536000, which is 365 × 86400. At 1700000000
                // seconds, the value passed to hideAlert is the string 1731536000.
                AlertConfigurationViewModel model = activity.getViewModel();

                model.hideAlert(value);
                return;

            case 1:
                AlertConfigurationActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");

                AlertConfigurationViewModel model2 = activity2.getViewModel();
                String deviceSerial = model2.getAlert().getSerial();
                // Without a device serial nothing is deleted. Otherwise success and failure are
                // reported back to the view model through DeleteAlertLambda and
                // DeleteAlertSoundErrorHandler.
                if (deviceSerial != null) {
                    model2.deviceRepository.deleteAlert(deviceSerial, model2.alertId, new DeleteAlertLambda(model2), new DeleteAlertSoundErrorHandler(model2));
                    return;
                }
                return;

            default:
                Activity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.finish();
        }
    }
}
