/*
 * Turns a numeric result code and message from the register flow into an alert dialog on
 * DssRegisterStep1Activity. The class implements (Int?, String?) -> Unit by delegating to a
 * lambda, so invoking an instance runs the when below with the activity captured from the
 * constructor. Each branch takes its title, body and button texts from string resources, and the
 * click listeners get the activity plus a small integer. The progress dialog is dismissed after
 * whichever dialog is requested.
 */
package app.dialog

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import dialogs.DialogHelper.showAcceptAlertDialog
import dialogs.DialogHelper.showGeneralAlertDialog
import app.alerts2.RepositoryParts as AppUtils

class ErrorDialogHandler(private val activity: DssRegisterStep1Activity) :
    (Int?, String?) -> Unit by { code, message ->

    when (code) {
        602 -> activity.showGeneralAlertDialog(
            activity.getString(R.string.no_internet_error),
            activity.getString(R.string.no_internet_error_text)
        )
        407 -> {
            activity.showGeneralAlertDialog(
                activity.getString(R.string.visualfy_home_device),
                activity.getString(R.string.dss_not_registered),
                activity.getString(R.string.dss_register),
                activity.getString(R.string.no),
                ActivityDialogClickListener(activity, 2)
            )
            activity.showAcceptAlertDialog(
                activity.getString(R.string.no_internet_error),
                activity.getString(R.string.dss_already_added),
                activity.getString(R.string.accept),
                SettingsDialogClickListener(activity, 1)
            )
        }
        // 409 shows a single-button accept dialog whose SupportDialogClickListener gets 2, while
        // RegisterErrorHandler shows different text for 409 and passes 0.
        409 -> activity.showAcceptAlertDialog(
            activity.getString(R.string.no_internet_error),
            activity.getString(R.string.dss_already_added),
            activity.getString(R.string.accept),
            SupportDialogClickListener(activity, 2)
        )
        404 -> activity.showGeneralAlertDialog(
            activity.getString(R.string.no_internet_error),
            activity.getString(R.string.invitation_already_sent)
        )
        // 424 offers a two-button dialog, go-to-places and cancel, with
        // RegisterStepDialogClickListener given 2.
        424 -> activity.showGeneralAlertDialog(
            activity.getString(R.string.visualfy_places_device),
            activity.getString(R.string.visualfy_places_help),
            activity.getString(R.string.go_to_places) ,
            activity.getString(R.string.cancel),
            RegisterStepDialogClickListener(activity, 2)
        )
        // 406 builds its body by starting a builder with checkAndCreateBuilder, appending the
        // device-register-problem text and an empty grey font tag, then calling toString. It adds
        // contact-support and cancel buttons with one listener each.
        406 -> activity.showGeneralAlertDialog(
            activity.getString(R.string.no_internet_error),
            AppUtils.checkAndCreateBuilder(
                activity.getString(R.string.no_internet_error),
                "getString(R.string.no_internet_error)"
            )
                .append(activity.getString(R.string.device_register_problem))
                .apply {
                    // the code is required here, but the font tag stays empty
                    code!!.toInt()
                    android.support.v4.media.a_2.s(message)
                }
                .append("<font color=#B8B8B8></font>").toString(),
            activity.getString(R.string.contact_us_support),
            activity.getString(android.R.string.cancel),
            SupportDialogClickListener(activity, 1),
            RegisterStepDialogClickListener(activity, 1)
        )
        else -> activity.showGeneralAlertDialog(
            activity.getString(R.string.no_internet_error),
            AppUtils.checkAndCreateBuilder(
                activity.getString(R.string.no_internet_error),
                "getString(R.string.no_internet_error)"
            )
                .append(activity.getString(R.string.connection_error))
                .apply {
                    // the code is required here, but the font tag stays empty
                    code!!.toInt()
                    android.support.v4.media.a_2.s(message)
                }
                .append("<font color=#B8B8B8></font>").toString()
        )
    }
    /**
     * This runs after the when for every code, so the progress dialog closes only once the alert
     * has been requested.
     */
    activity.dismissProgressDialog()
}
