package app.obvilia

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import alerts.DssInfoFragment
import app.about.ClickDispatcher
import app.hue.alert.PermissionChecks
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.FragmentHomeParentBinding
import com.lanritia.visualfy.ui.home.HomeViewModel

/**
 * The home tab of the main screen (fragment_home_parent): a collapsing app bar over a content
 * frame that shows the device list (HomeFragment) or, once a DSS card is tapped, that device's
 * detail (DssInfoFragment). The add-alert button opens the new-alert screen for the selected
 * device (app.about.ClickDispatcher case 22).
 */
class ObviLiaFragment : InjectableDialogFragment<FragmentHomeParentBinding>() {

    companion object {
        @JvmField
        val TAG: String = ObviLiaFragment::class.java.simpleName
    }

    val viewModel: HomeViewModel by activityViewModels()

    /** Serial of the DSS whose detail is shown; null while the device list is shown. */
    val dssStatus = MutableLiveData<String?>(null)

    /** Opens the "display over other apps" settings; the add-alert button needs that permission. */
    lateinit var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullscreenPermissionLauncher = PermissionChecks.registerFragmentOpenResult(this) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar.root, 0)
        binding.addAlertFab.setOnClickListener(ClickDispatcher(22, this))
        if (childFragmentManager.findFragmentById(R.id.content_frame) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content_frame, HomeFragment(), HomeFragment.TAG)
                .commit()
        }
    }

    /**
     * A DSS card was tapped: the card's dss_name view carries the serial in its tag. The device
     * is selected and its detail replaces the list (back, or clearCache, returns to the list).
     */
    fun onDssClickedHandler(view: View) {
        val serial = view.findViewById<TextView>(R.id.dss_name).tag as String
        viewModel.selectedDevice = viewModel.deviceRepository.getUserDevice(serial)
        dssStatus.value = serial
        childFragmentManager.beginTransaction()
            .replace(R.id.content_frame, DssInfoFragment(), DssInfoFragment.TAG)
            .addToBackStack(DssInfoFragment.TAG)
            .commit()
    }

    /** Back to the device list: the selection is cleared and the detail page removed. */
    override fun clearCache() {
        super.clearCache()
        if (dssStatus.value != null) {
            dssStatus.value = null
            viewModel.selectedDevice = null
            childFragmentManager.popBackStack(DssInfoFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
