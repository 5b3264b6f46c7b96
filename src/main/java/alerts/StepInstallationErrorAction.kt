package alerts

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.lanritia.visualfy.models.Device

/**
 * Button of the unfinished-installation dialog of the device page: once Wi-Fi is checked, resumes
 * registration step 3 (place the DSS), for an installation stopped after connecting. step is the
 * step it stopped at (0 is the first one after connecting).
 */
class StepInstallationErrorAction(
    private val fragment: DssInfoFragment,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val device: Device,
    private val step: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        DssInfoFragment.checkConnectionAndRun(
            activity, fragmentManager, RegisterStep3Listener(activity, device, fragment, fragmentManager, dialog)
        )
    }
}
