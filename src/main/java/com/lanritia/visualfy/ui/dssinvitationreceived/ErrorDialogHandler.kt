/*
 * Shows an error dialog on the given activity after a failed request, choosing the text by error
 * code. Code 602 gets the no-internet text. Any other code gets the connection error text followed
 * by an empty grey font tag. Both dialogs use the no-internet title.
 */
package com.lanritia.visualfy.ui.dssinvitationreceived

import dialogs.DialogHelper

import com.lanritia.visualfy.lite.R

/**
 * Function that handles the dialogs that are shown to the user in case
 * of an error of the request.
 */
class ErrorDialogHandler(
    private val activity: DssInvitationReceivedActivity
) : Function2<Int, String, Unit> {

    override fun invoke(errorCode: Int, errorMessage: String) {
        when (errorCode) {
            602 -> {
                DialogHelper.showDialog(
                    activity,
                    activity.getString(R.string.no_internet_error),
                    activity.getString(R.string.no_internet_error_text))
            }
            else -> {
                DialogHelper.showDialog(
                    activity,
                    activity.getString(R.string.no_internet_error),
                    buildString {
                        append(activity.getString(R.string.connection_error))
                        append("<font color=#B8B8B8></font>")
                    }
                )
            }
        }
    }
}
