package privacy

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity
import dialogs.DialogHelper

/** Accepting the new terms failed: the screen stays and the error is shown (602 = no connection). */
class UpdateErrorCallback(private val activity: CheckNewPrivacyPolicyTermsActivity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        activity.runOnUiThread {
            val title = activity.getString(R.string.no_internet_error)
            if (code == 602) DialogHelper.showAlertDialog(activity, title, activity.getString(R.string.no_internet_error_text))
            else DialogHelper.showAlertDialog(activity, title, title + activity.getString(R.string.connection_error) + message)
        }
    }
}
