/*
 * Handles the alert's on/off toggle by opening a confirmation dialog or calling the view model
 * directly. Switching off builds a dialog that names the alert's sound or monitored app and passes
 * the answer to AlertDialogOnClickListener or SettingsClickListener. Switching on shows a
 * phone-permission dialog when needed, otherwise it calls the view model's hideAlert with "0".
 */
package app.alert.listeners

import android.widget.CompoundButton
import app.hue.alert.PermissionChecks
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity
import dialogs.DialogHelper.showConfirmDialog
import java.util.Locale

/**
 * When permissions is false, switching on never checks the phone-state permission and goes
 * straight to hideAlert.
 */
class AlertSoundToggleListener(val activity: AlertConfigurationActivity, val permissions: Boolean) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each branch below casts alert.sound directly, so isSound() must match its real type or
        // the cast throws ClassCastException.
        if (!isChecked) {
            // No: hide the selected sound or app to notify you about
            val selection: String = if (activity.alert.isSound()) {
                (activity.alert.sound as Sound).getNameLocale(activity).lowercase(Locale.getDefault())
            } else {
                (activity.alert.sound as MonitoredApp).appName
            }

            val title = activity.getString(R.string.hide_alert_title)
            // The selected name fills the body's format placeholder, so a sound named "Doorbell"
            // appears as "doorbell", while an app name is used unchanged.
            val body = activity.getString(R.string.hide_alert_body).format(selection)
            val positive = activity.getString(R.string.yes_turn_off)
            val negative = activity.getString(R.string.no)

            showConfirmDialog(
                    activity,
                    title,
                    body,
                    positive,
                    negative,
                    AlertDialogOnClickListener(activity, 0),
                    SettingsClickListener(activity, 0))
        } else {
            // Yes: show the selected sound or app to notify you about

           if (permissions && !PermissionChecks.hasPhoneStatePermission(activity)) {
                // We need to ask for permission
                val title = activity.getString(R.string.phone_permission_dialog_title)
                val body = activity.getString(R.string.phone_permission_missing)
                val positive = activity.getString(android.R.string.ok)
                val negative = activity.getString(R.string.cancel)

                // This path only runs when permissions is true and the permission is missing, and
                // it makes no view model call of its own.
                showConfirmDialog(
                        activity,
                        title,
                        body,
                        positive,
                        negative,
                        PermissionClickListener(activity, 0),
                        FlashClickListener(activity, 0))
            } else {
                // Permission granted or not required
                activity.viewModel.hideAlert("0")
            }
        }
    }
}
