/*
 * Shows the home screen, where a view flipper switches between an empty state and a pager of the
 * user's devices, rebuilt from the shared view model on resume and from refresh or updateContent.
 * The fragment keeps one root view for its whole lifetime and is registered with EventBus while
 * that view exists, so the two subscriber methods only fire in that window. On resume it may also
 * show an indefinite update snackbar for the user's device and a dialog about firmware versions.
 * Loading serials observed from the view model start a device sync.
 */
package app.obvilia

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.FragmentHomeBinding
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Incidence
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import com.lanritia.visualfy.ui.home.HomeViewModel
import com.google.android.material.snackbar.Snackbar
import app.alerts2.DeviceSyncPresenter
import app.alerts2.SharedCounters
import app.callbacks.ClickDispatcher
import app.connect.handlers.DialogClickHandler
import app.hue.alert.DisableOnClickListener
import app.ui.clicks.ViewClickDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class HomeFragment : InjectableFragment<FragmentHomeBinding>(){

    companion object {
        @JvmField
        val TAG: String = HomeFragment::class.java.simpleName
    }

    /**
     * Root taken from the first binding and returned by every later onCreateView, so view
     * recreation reuses it instead of a fresh hierarchy.
     */
    private var cachedView: View? = null
    val viewModel: HomeViewModel by activityViewModels()
    private val primaryClickListener = ViewClickDispatcher(18, this)
    private val secondaryClickListener = ClickDispatcher(18, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Registration starts only when both requestCode and resultCode are 205; it is launched
        // through the host activity with request code 5, so that result goes to the activity
        // rather than to this fragment.
        if (requestCode == 205) {
            if (resultCode == 205) {
                activity?.let {
                    val intent = Intent(it, DssRegisterStep1Activity::class.java)
                    requireActivity().startActivityForResult(intent, 5)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A reused view is removed from the passed container before being returned, so adding it
        // again does not fail because it already has a parent; container must be non-null on this
        // path.
        if (cachedView == null) {
            cachedView = binding.root
        } else {
            //The cached view has to be removed from its previous container
            container!!.removeView(cachedView)
        }
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        viewModel.messageLiveData.value = null
        binding.newDss.setOnClickListener(primaryClickListener)
        binding.mainAppsWantButton.setOnClickListener(secondaryClickListener)
        // The sign-language prompt appears only while this repository flag is false.
        if(!viewModel.videoRepository.hasLsePromptBeingDisplayed) {
            val context = requireActivity()
            dialogs.DialogHelper.showDialogWithIcon(context,
                context.getString(R.string.sign_language_help),
                "",
                context.getString(R.string.yes),
                context.getString(R.string.no),
                DialogClickHandler(13, context),
                DisableOnClickListener(),
                R.drawable.ic_lse_icon)
        }

        //Retrieve list of loading serials
        viewModel.serials.observe(viewLifecycleOwner, Observer {
            // Empty serial lists are ignored, so a sync starts only with at least one serial.
            if(it.isNotEmpty()) {
                //Initiate sync
                SharedCounters.syncDevices(requireActivity(), TAG, it)
            }
        })
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Only hidden; the field keeps the snackbar so onResume can show it again.
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateLoadingSerials()

        //Populate ViewPager
        val devices = viewModel.getDevices()
        val isEmptyDevices = devices.isEmpty()
        if(!isEmptyDevices) {
            // Inside apply, checkForUpdate and device belong to the user device, which is why the
            // listener needs this@HomeFragment.
            viewModel.getUserDevice()?.apply {
                if (checkForUpdate()) {
                    // Built once and then reused; the view check keeps requireView from throwing.
                    if (snackbar == null && view != null) {
                        val updatableDevice = device
                        val anchor = requireView()
                        // A null description falls back to the nameless string, which is then
                        // formatted into the snack text.
                        val description = if (updatableDevice.description != null) updatableDevice.description else getString(R.string.nameless)
                        val text = String.format(getString(R.string.update_snack_text), description)
                        val newSnackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_INDEFINITE)
                        newSnackbar.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.turquoise))
                        newSnackbar.setAction(getString(R.string.update).uppercase(Locale.getDefault()),
                            UpdateClickListener(updatableDevice, this@HomeFragment, description, 0))
                        snackbar = newSnackbar
                    }
                    snackbar?.show()
                } else {
                    snackbar?.dismiss()
                }
            }
        }
        // Child 0 is the empty state and child 1 the pager.
        binding.viewFlipper.displayedChild = when(isEmptyDevices) {
            true -> 0
            else -> 1
        }
        when(isEmptyDevices) {
            true -> {
                //If it is empty, then lets set the analytics.
                activity?.let {
                    if(it is MainActivity) {
                        it.logScreenView(it, "LANDING_EMPTY", "LANDING_EMPTY", Bundle())
                    }
                }
            }
            else -> setupPager(devices)
        }

        //at this point check whether any device firmware needs a newer app
        viewModel.apply {
            val firmwareVersion = deviceRepository.firmwareVersion
            // Devices without firmware are skipped, and one dialog is shown however many devices
            // match.
            if(devices.any { it.firmware != null && firmwareVersion.isBelow(it.firmware) }) {
                dialogs.DialogHelper.showDialog(requireActivity(),
                    getString(R.string.app_needs_update_title),
                    getString(R.string.app_needs_update_body),
                    null, null, null, null, 248)
            }
        }
    }

    @Subscribe
    fun onInvitationStatusUpdated(invitation: Invitation) {
        viewModel.apply {
            invitation.serial.apply {
                val activity = requireActivity()
                // Only serials the repository reports as not the main device trigger a profile
                // fetch, with one presenter for that serial shared by the success and error
                // callbacks.
                if(deviceRepository.isNotMainDevice(this)) {
                    val repo = DeviceSyncPresenter(activity, this)
                    userRepository.getProfile(AuthFragment(repo), ProfileErrorCallback(repo))
                }
            }
        }
    }

    /**
     * The incidence itself is unused; the work is posted to the main looper because the event may
     * arrive on another thread.
     */
    @Subscribe
    fun onNewIncidence(incidence: Incidence) {
        //Post to the UI Thread
        Handler(Looper.getMainLooper()).post(androidx.activity.b_2(16,
            this
        ))
    }

    /**
     * The index is read before the new adapter replaces the old one and restored after, so a
     * rebuild keeps the user on the same page if it still exists; the dots are rebound to the new
     * adapter.
     */
    fun setupPager(list: ArrayList<Device>) {
        //Get the current pager index
        val currentIndex = binding.mainPager.currentItem

        //Initialize the ViewPager
        binding.mainPager.adapter = DevicePagerAdapter(list)

        //Re-set the current pager index
        binding.mainPager.currentItem = currentIndex

        //Setup the indicator dots
        binding.viewPagerCountDots.setViewPager(binding.mainPager)
    }

    fun refresh() {
        // Statuses are cleared before serials and devices are reloaded; an empty list leaves the
        // pager and the flipper as they were.
        viewModel.deviceRepository.removeDevicesStatus()
        viewModel.updateLoadingSerials()
        val devices = viewModel.getDevices()
        if(devices.isNotEmpty()) setupPager(devices)
    }

    //Populate ViewPager
    fun updateContent() {
        // Same flipper and analytics logic as onResume, without the snackbar or firmware checks.
        val devices = viewModel.getDevices()
        if (devices.isNotEmpty()) {
            setupPager(devices)
            binding.viewFlipper.displayedChild = 1
        } else {
            binding.viewFlipper.displayedChild = 0

            //If it is empty, then lets set the analytics.
            activity?.let {
                if(it is MainActivity) {
                    it.logScreenView(it, "LANDING_EMPTY", "LANDING_EMPTY", Bundle())
                }
            }
        }
    }

    /**
     * Shared by onResume and onPause; null until a device first needs an update.
     */
    var snackbar: Snackbar? = null
}
