package alerts

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.lanritia.visualfy.models.Device

/**
 * Button of the unfinished-installation dialog of the device page: once Wi-Fi is checked, resumes
 * registration step 2 (connect the DSS), for an installation stopped before the DSS was connected.
 */
class InstallationErrorAction(
    private val fragment: DssInfoFragment,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val device: Device
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        DssInfoFragment.checkConnectionAndRun(
            activity, fragmentManager, RegisterStep2Listener(activity, device, fragment, fragmentManager, dialog)
        )
    }
}
