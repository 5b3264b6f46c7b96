package callbacks

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Accept action of a permission dialog: opens this app's page in the system settings, where the
 * user can grant the permission that was denied. Usable as a dialog button listener or as a plain
 * callback. Only kind 0 (app details) exists.
 */
class AppSettingsOpener(private val activity: Activity, private val kind: Int) :
    DialogInterface.OnClickListener, () -> Unit {

    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        invoke()
    }
}
