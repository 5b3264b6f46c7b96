/*
 * Confirms a successful location share with a message dialog that has an empty title.
 */
package app.connect.handlers

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.connect.ConnectActivity
import dialogs.DialogHelper

internal class LocationSharedToast(private val activity: ConnectActivity) : () -> Unit {
    override fun invoke() {
        val msg = activity.getString(R.string.visualfy_connect_location_shared_successfully)
        DialogHelper.showMessageDialog(activity, "", msg)
    }
}
