/*
 * Renders the selected device from the activity-scoped HomeViewModel as a two-column grid of
 * alerts and users. On resume it either opens an installation-error dialog or refreshes and shows
 * the device. onResume registers with EventBus and onPause unregisters, so alert updates (which
 * reload data) and invitations (which only re-render) are handled only while the fragment is
 * resumed. showDevice updates the existing AlertsAdapter in place while it is still attached, and
 * otherwise creates a new adapter and grid. checkConnectionAndRun runs a DeviceActionListener only
 * when Wi-Fi is connected.
 */
package alerts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obvilia.ObviLiaFragment
import app.hue.alert.ConnectionState
import app.hue.alert.ExtensionHelper
import app.injected.DialogClickHandler
import org.greenrobot.eventbus.EventBus
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.DssInfoBinding
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity
import com.lanritia.visualfy.ui.home.HomeViewModel
import dialogs.DialogHelper
import org.greenrobot.eventbus.Subscribe

/**
 * Shows the selected device's alerts and users in a grid and opens installation-error dialogs.
 * Almost every handler here acts only when J is a ObviLiaFragment.
 */
class DssInfoFragment : BaseBindingFragment<DssInfoBinding>() {

    /**
     * Kept between showDevice calls so that later refreshes can update its lists in place rather
     * than rebuild the grid.
     */
    @JvmField
    var adapter: AlertsAdapter? = null
    /**
     * Scoped to the activity, so the selected device, the loading flag and the repositories are
     * shared with other fragments of the same activity.
     */
    val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Matches the parent check in onOptionsItemSelected, so the settings item only exists
        // where it can be handled.
        if (parentFragment is ObviLiaFragment) {
            inflater.inflate(R.menu.options_menu_dss, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Without this call, the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)

        // Activar/desactivar el loading al hacer scroll
        if (savedInstanceState == null && activity != null && parentFragment is ObviLiaFragment) {
            // The listener is attached only on a fresh creation, not when state is being restored.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scrolling down hides the loading indicator and scrolling up shows it. Each
                    // change happens only from the opposite state; for example, loading true and
                    // dy = 12 sets it false. A null loading value matches neither check, so
                    // nothing changes.
                    if (dy > 0) {
                        if (viewModel.loading.value == true) {
                            viewModel.setLoading(false)
                            return
                        }
                    }
                    if (dy < 0) {
                        if (viewModel.loading.value == false) {
                            viewModel.setLoading(true)
                        }
                    }
                }
            })
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.device_settings && parentFragment is ObviLiaFragment) {
            val intent = Intent(activity, SelsaNoListActivity::class.java)
            intent.putExtra("device", viewModel.selectedDevice?.device)
            startActivity(intent)
        }
        // Returning false lets other handlers still receive the item, even after the settings
        // screen has been started.
        return false
    }

    override fun onResume() {
        super.onResume()
        // EventBus rejects a second registration of the same subscriber, so each register here
        // must be matched by the unregister in onPause.
        EventBus.getDefault().register(this)
        if (parentFragment is ObviLiaFragment) {
            val selected = viewModel.selectedDevice?.device
            // A selected device, an attached activity and a created view are all required before
            // dialogs or the binding are touched.
            if (selected != null
                && activity != null
                && view != null) {
                var device: Device = selected

                // Si tiene errores de instalación
                if (device.hasInstallationErrors()) {
                    val activity = requireActivity()
                    val fragmentManager = parentFragmentManager
                    // Dispatches on the enum ordinal, so this mapping depends on declaration
                    // order. Ordinals 0 and 1 share one dialog, 2 opens the step dialog at step 0,
                    // and 3 opens the last-step dialog. Any other value shows nothing.
                    when (device.installationStatus.ordinal) {
                        0, 1 -> {
                            DialogHelper.showDialog(
                                activity,
                                InstallationErrorAction(this, activity, fragmentManager, device)
                            )
                        }
                        2 -> {
                            DialogHelper.showDialog(
                                activity,
                                StepInstallationErrorAction(this, activity, fragmentManager, device, 0)
                            )
                        }
                        3 -> {
                            DialogHelper.showDialog(
                                activity,
                                LastStepInstallationErrorAction(this, activity, fragmentManager, device)
                            )
                        }
                        else -> { }
                    }

                } else {

                    // A device that is still loading triggers a data load and is shown as it is.
                    // Otherwise the repository's copy for the same serial replaces the selected
                    // device. The old object is kept when the repository has nothing for that
                    // serial.
                    if (device.isStatusLoading) {
                        // Cargar datos (Loading status)
                        viewModel.loadDeviceData(parentFragmentManager)
                    } else {
                        // Recuperar el dispositivo actualizado del repositorio
                        val serial = viewModel.selectedDevice?.device?.serial
                        var updatedDevice: Device? = null
                        if (serial != null) {
                            updatedDevice = viewModel.deviceRepository.getDevice(serial)
                            if (updatedDevice != null) {
                                viewModel.selectedDevice?.device = updatedDevice
                            }
                        }
                        if (updatedDevice != null) {
                            device = updatedDevice
                        }
                    }
                    showDevice(device)
                    // The header message is read after the possible replacement above, so it shows
                    // the refreshed device's description.
                    viewModel.setLoading(true)
                    viewModel.messageLiveData.value = viewModel.selectedDevice?.device?.description
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        // Clears the flag so the loading indicator does not stay on after the screen is left.
        viewModel.setLoading(false)
    }

    @Subscribe
    fun onAlertUpdated(alert: Alert<Sound>) {
        // An alert change goes through refreshDevice, which marks the device as loading and
        // reloads its data.
        refreshDevice()
    }

    @Subscribe
    fun onNewInvitation(invitation: Invitation) {
        // A new invitation only re-renders from repository data that is already stored, without
        // reloading anything.
        notifyDeviceChanged()
    }

    fun showDevice(device: Device) {
        // Usuarios del dispositivo
        val deviceUsersList = ArrayList<DeviceUser>()
        val serial = viewModel.selectedDevice?.device?.serial
        if (serial != null) {
            // Users are looked up by the selected device's serial, not the argument's. Repository
            // users come first with nulls dropped, followed by pending users.
            deviceUsersList.addAll(viewModel.deviceRepository.getDeviceUsers(serial).filterNotNull())
            deviceUsersList.addAll(viewModel.pendingUsersRepository.getPendingDeviceUsers(serial))
        }

        // Mi usuario en el dispositivo
        val currentSerial = viewModel.selectedDevice?.device?.serial
        val currentUser = if (currentSerial != null) {
            viewModel.deviceRepository.getCurrentDeviceUser(currentSerial)
        } else {
            null
        }
            val activity = this.activity
            // Nothing is rendered unless the host is MainActivity; a device with no alerts also
            // logs a screen view.
            if (activity is MainActivity) {
                if (device.alerts.isEmpty()) {
                    activity.logScreenView(activity, "NO_ALERTS_DSS", "NO_ALERTS_DSS", Bundle())
                }
                // Stops when the view binding is gone, which can happen for a call posted by
                // notifyDeviceChanged that runs late.
                if (bindingOrNull == null) return
                // The span lookup is replaced because the full-width row after the alerts moves
                // with the alert count. For example, with 3 alerts, positions 0, 1 and 5 span both
                // columns.
                if (adapter != null && binding.recyclerView.adapter === adapter) {
                    adapter!!.device = device
                    adapter!!.user = currentUser
                    // Actualiza alertas
                    val alerts = ArrayList<Alert<Sound>>(device.alerts)
                    adapter!!.alerts.clear()
                    adapter!!.alerts.addAll(alerts)
                    // Actualiza usuarios y pending users
                    adapter!!.deviceUsers.clear()
                    adapter!!.deviceUsers.addAll(deviceUsersList)
                    (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = DeviceSpanSizeLookup(device)
                    // A full rebind is used because item counts and positions may all have
                    // changed.
                    adapter!!.notifyDataSetChanged()
                } else {
                    // First-time path, or the RecyclerView holds a different adapter: a new
                    // adapter and a new two-column grid are created.
                    adapter = AlertsAdapter(activity, device, currentUser, deviceUsersList)
                    binding.recyclerView.setAdapter(adapter)
                    // Las filas de cabecera ocupan todo el ancho
                    val gridLayoutManager = GridLayoutManager(activity, 2)
                    // Span sizes follow the alert count of the device passed here. Later refreshes
                    // reuse this adapter and set a lookup for the refreshed device.
                    gridLayoutManager.spanSizeLookup = DeviceSpanSizeLookup(device)
                    binding.recyclerView.setLayoutManager(gridLayoutManager)

                }
            }
    }

    fun refreshDevice() {
        if (parentFragment is ObviLiaFragment && activity != null) {

            // Clears the stored status history and marks the device LOADING, so the re-render
            // below shows the loading state before loadDeviceData runs.
            val device = viewModel.selectedDevice?.device
            if (device != null) {
                // Borrar StatusHistory anterior
                viewModel.deviceRepository.removeDeviceStatus(device.serial)

                // Activar loading
                device.status = ConnectionState.LOADING
                viewModel.selectedDevice?.device = device
            }
            // Called even when no device is selected, in which case notifyDeviceChanged does
            // nothing.
            notifyDeviceChanged()

            // Cargar datos
            viewModel.loadDeviceData(parentFragmentManager)
        }
    }

    fun notifyDeviceChanged() {
        if (parentFragment is ObviLiaFragment) {
            val device = viewModel.selectedDevice?.device
            if (device != null) {
                // The subscribers use EventBus's default delivery on the posting thread, so
                // rendering is posted to the main looper.
                val h2 = Handler(Looper.getMainLooper())
                h2.post { showDevice(device) }
            }
        }
    }


    /**
     * An action that checkConnectionAndRun calls only after it has confirmed Wi-Fi connectivity.
     */
    interface DeviceActionListener {
        fun confirm()
    }

    companion object {

        @JvmField
        val TAG: String = DssInfoFragment::class.java.simpleName

        @JvmStatic
        fun checkConnectionAndRun(activity: Activity, fragmentManager: FragmentManager, listener: DeviceActionListener) {
            // Only Wi-Fi is checked. Without it, confirm is never called, and a message dialog is
            // shown whose clicks go to a DialogClickHandler built with the fragment manager.
            val connected = ExtensionHelper.isWifiConnected(activity)
            if (connected) {
                listener.confirm()
            } else {
                // Sin conexión a internet
                val title = activity.getString(R.string.installation_no_internet_title)
                val message = activity.getString(R.string.installation_no_internet)
                DialogHelper.showMessageDialog(
                    activity,
                    title,
                    message,
                    activity.getString(R.string.accept),
                    DialogClickHandler(14, fragmentManager)
                )
            }
        }
    }
}
