/*
 * Shows a message dialog with an empty title, whose text comes from a string resource with the
 * location API error code inserted.
 */
package app.connect.handlers

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.connect.ConnectActivity
import dialogs.DialogHelper

internal class LocationApiErrorToast(private val activity: ConnectActivity) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        // The integer code is converted to a string to fill the format argument.
        val msg = activity.getString(R.string.visualfy_connect_location_api_error_try_again, errorCode.toString())
        DialogHelper.showMessageDialog(activity, "", msg)
    }
}
