/*
 * Opens DssRegisterStep3Activity with the device's serial and device.microphoneWNoName() as
 * micSerial, then pops the fragment back stack and dismisses the dialog. It follows the same order
 * as RegisterStep3Listener but takes the microphone value from the device.
 */
package alerts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity

class RegisterStep3MicListener(
    val activity: Activity,
    val device: Device,
    val fragment: DssInfoFragment,
    val fragmentManager: FragmentManager,
    val dialog: DialogInterface) : DssInfoFragment.DeviceActionListener {

    override fun confirm() {
        val intent = Intent(activity, DssRegisterStep3Activity::class.java)
        intent.putExtra("serial", device.serial)
        intent.putExtra("micSerial", device.microphoneWNoName())
        activity.startActivity(intent)
        fragmentManager.popBackStack()
        dialog.dismiss()
    }
}
