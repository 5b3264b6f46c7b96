package alerts

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.lanritia.visualfy.models.Device

/**
 * Button of the unfinished-installation dialog of the device page: once Wi-Fi is checked, resumes
 * registration step 3 with the device's microphone, for an installation stopped at its last step.
 */
class LastStepInstallationErrorAction(
    private val fragment: DssInfoFragment,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val device: Device
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        DssInfoFragment.checkConnectionAndRun(
            activity, fragmentManager, RegisterStep3MicListener(activity, device, fragment, fragmentManager, dialog)
        )
    }
}
