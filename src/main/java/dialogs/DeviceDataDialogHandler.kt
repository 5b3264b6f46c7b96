package dialogs

import androidx.fragment.app.FragmentManager
import alerts.DssInfoFragment
import com.lanritia.visualfy.models.Device

/**
 * Delivers the result of a device data request to the device detail page found under tag in
 * fragmentManager: new data replaces the selected device's data and the page is redrawn; an error
 * shows the error dialog. onLoaded, when given, runs after new data was shown.
 */
class DeviceDataDialogHandler(
    private val fragmentManager: FragmentManager,
    private val tag: String,
    private val onLoaded: (() -> Unit)?
) {
    private val page: DssInfoFragment?
        get() = fragmentManager.findFragmentByTag(tag) as DssInfoFragment?

    fun onDeviceData(device: Device) {
        val fragment = page ?: return
        fragment.viewModel.selectedDevice?.device = device
        fragment.viewModel.setLoading(false)
        fragment.notifyDeviceChanged()
        onLoaded?.invoke()
    }

    fun onError(code: Int, message: String) {
        val fragment = page ?: return
        fragment.viewModel.setLoading(false)
        val activity = fragment.activity ?: return
        DialogHelper.showError(code, message, activity)
    }
}
