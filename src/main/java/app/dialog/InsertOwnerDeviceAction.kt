/*
 * Records the last scanned code as a device the user owns. It closes the progress dialog, marks
 * the scan button done, inserts a UserDevice with the OWNER role, then posts actionHandler after
 * scanDelayMs.
 */
package app.dialog

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import util.concurrency.ThreadUtils
import app.hue.alert.MemberRole

class InsertOwnerDeviceAction(private val activity: DssRegisterStep1Activity)  :
    () -> Unit by {

    activity.dismissProgressDialog()
    activity.binding.scanButton.text = activity.getString(R.string.qr_scan_button_done)
    /**
     * lastScannedCode must be set before invoking, because both reads use !!.
     */
    val device = Device().also { d ->
        d.serial = activity.lastScannedCode!!
        d.id = "0"
    }
    activity.deviceRepository.insertUserDevice(
        UserDevice(
            activity.lastScannedCode!!,
            device,
            MemberRole.OWNER
        )
    )
    ThreadUtils.postDelayed(activity.actionHandler, activity.scanDelayMs.toLong())
}
