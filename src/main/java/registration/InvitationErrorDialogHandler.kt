package registration

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import dialogs.DialogHelper

/**
 * Sending the invitation request for a scanned device failed: the progress dialog closes and the
 * error is shown (602 = no connection, 409 = already sent, otherwise the server message).
 */
class InvitationErrorDialogHandler(private val activity: DssRegisterStep1Activity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        activity.runOnUiThread {
            activity.dismissProgressDialog()
            val title = activity.getString(R.string.no_internet_error)
            when (code) {
                602 -> DialogHelper.showAlertDialog(activity, title, activity.getString(R.string.no_internet_error_text))
                409 -> DialogHelper.showAlertDialog(activity, title, activity.getString(R.string.invitation_already_sent))
                else -> DialogHelper.showAlertDialog(activity, title, title + activity.getString(R.string.connection_error) + message)
            }
        }
    }
}
