/*
 * Continues device registration at step 2: once connectivity is confirmed, confirm opens
 * DssRegisterStep2Activity for the device's serial, pops the fragment back stack and dismisses the
 * dialog.
 */
package alerts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity

class RegisterStep2Listener(val activity: Activity,
                            val device: Device,
                            val fragment: DssInfoFragment,
                            val fragmentManager: FragmentManager,
                            val dialog: DialogInterface
) : DssInfoFragment.DeviceActionListener {

    override fun confirm() {
        val intent = Intent(activity, DssRegisterStep2Activity::class.java)
        intent.putExtra("serial", device.serial)
        activity.startActivity(intent)
        // The activity is started before the back stack is popped and the dialog is closed.
        fragmentManager.popBackStack()
        dialog.dismiss()
    }
}
