/*
 * Shows an error dialog on the settings screen, always titled with the no-internet string. Status
 * code 602 shows the fixed no-internet text. Any other code shows a message built from
 * checkAndCreateBuilder with the connection-error string appended to it.
 */
package app.ui.settings

import android.support.v4.media.StringHelper
import dialogs.DialogHelper
import app.alerts2.RepositoryParts as AppUtils
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.settings.SettingsActivity

class NoInternetErrorHandler(
    private val activity: SettingsActivity
) : (Int, String) -> Unit {

    override fun invoke(statusCode: Int, errorMessage: String) {
        // 602 is the only code that maps to the plain no-internet message; a 500, for example,
        // takes the else branch.
        if (statusCode == 602) {
            val noInternetTitle = activity.getString(R.string.no_internet_error)
            val noInternetMessage = activity.getString(R.string.no_internet_error_text)
            DialogHelper.showDialog(
                activity,
                noInternetTitle,
                noInternetMessage
            )
        } else {
            val noInternetTitle = activity.getString(R.string.no_internet_error)
            // The builder returned here collects the dialog body, and its final toString becomes
            // the message shown.
            val errMsg = AppUtils.checkAndCreateBuilder(
                noInternetTitle,
                "getString(R.string.no_internet_error)"
            )
                .append(activity.getString(R.string.connection_error))
            StringHelper.process(errorMessage)
            errMsg.append("<font color=#B8B8B8></font>")
            DialogHelper.showDialog(
                activity,
                noInternetTitle,
                errMsg.toString()
            )
        }
    }
}
