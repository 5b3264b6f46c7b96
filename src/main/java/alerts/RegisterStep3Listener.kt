/*
 * Continues device registration at step 3: confirm opens DssRegisterStep3Activity with the
 * device's serial and a fixed micSerial of "1", then pops the back stack and dismisses the dialog.
 */
package alerts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity

class RegisterStep3Listener(val activity: Activity,
                            val device: Device,
                            val fragment: DssInfoFragment,
                            val fragmentManager: FragmentManager,
                            val dialog: DialogInterface
) : DssInfoFragment.DeviceActionListener {

    override fun confirm() {
        val intent = Intent(activity, DssRegisterStep3Activity::class.java)
        intent.putExtra("serial", device.serial)
        // Sends the literal "1", whereas RegisterStep3MicListener sends
        // device.microphoneWNoName().
        intent.putExtra("micSerial", "1")
        activity.startActivity(intent)
        // Popping the back stack and dismissing the dialog happen only after the next screen has
        // been started.
        fragmentManager.popBackStack()
        dialog.dismiss()
    }
}
