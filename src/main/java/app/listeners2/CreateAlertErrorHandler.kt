/*
 * Reports a failed alert creation: it dismisses the progress dialog, then picks a dialog by status
 * code. A 409 gets a confirm dialog, a 602 gets an error dialog with the no-internet text, and any
 * other code gets a generic connection error dialog.
 */
package app.listeners2

import app.dss.compat.BuildHelpers as AppUtils
import dialogs.DialogHelper
import app.listeners.DialogClickListener2
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.newalert.NewAlertActivity

class CreateAlertErrorHandler(val activity: NewAlertActivity) : (Any, Any) -> Unit {
    override fun invoke(code: Any, message: Any) {
        // The code must be a Number and the message a String, otherwise these casts throw before
        // any dialog is shown.
        val statusCode = (code as Number).toInt()
        message as String
        activity.dismissProgressDialog()

        when (statusCode) {
            409 -> {
                val title = activity.getString(R.string.no_internet_error)
                DialogHelper.showConfirmDialog(
                    activity,
                    title,
                    activity.getString(R.string.sound_info_added),
                    activity.getString(R.string.accept),
                    DialogClickListener2(6, activity)
                )
            }

            602 -> {
                val title = activity.getString(R.string.no_internet_error)
                DialogHelper.showErrorDialog(
                    activity,
                    title,
                    message = activity.getString(R.string.no_internet_error_text)
                )
            }

            else -> {
                val title = activity.getString(R.string.no_internet_error)
                // Every code other than 409 and 602 gets a message made from the builder returned
                // for the title, with the connection error text appended.
                val messageStringBuilder = AppUtils.checkAndCreateBuilder(
                    title,
                    "getString(R.string.no_internet_error)"
                )
                    .append(activity.getString(R.string.connection_error))
                    .toString()

                DialogHelper.showErrorDialog(
                    activity = activity,
                    title = title,
                    message = "$messageStringBuilder<font color=#B8B8B8></font>")
            }
        }
    }
}
