/*
 * Maps a result code and message to an alert dialog on DssRegisterStep1Activity, implementing
 * (Int?, String?) -> Unit through a delegated lambda. Unlike ErrorDialogHandler, it dismisses the
 * progress dialog first and handles only 602 and 409 explicitly.
 */
package app.dialog

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import dialogs.DialogHelper.showAcceptAlertDialog
import dialogs.DialogHelper.showGeneralAlertDialog
import app.alerts2.RepositoryParts as AppUtils

class RegisterErrorHandler(private val activity: DssRegisterStep1Activity) :
    (Int?, String?) -> Unit by { code, message ->

    activity.dismissProgressDialog()
    /**
     * Any other code, including null, falls to the else branch. That branch builds its body like
     * ErrorDialogHandler's 406 case and wires RegisterStepDialogClickListener and
     * ActivityDialogClickListener to its two buttons.
     */
    when (code) {
        602 -> activity.showGeneralAlertDialog(
            activity.getString(R.string.no_internet_error),
            activity.getString(R.string.no_internet_error_text)
        )
        // 409 shows the dss_has_owner text with one accept button whose SupportDialogClickListener
        // gets 0.
        409 -> activity.showAcceptAlertDialog(
            activity.getString(R.string.no_internet_error),
            activity.getString(R.string.dss_has_owner),
            activity.getString(R.string.accept),
            SupportDialogClickListener(activity, 0)
        )
        else -> activity.showGeneralAlertDialog(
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
            RegisterStepDialogClickListener(activity, 0),
            ActivityDialogClickListener(activity, 1)
        )
    }
}
