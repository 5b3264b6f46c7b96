package callbacks

import com.lanritia.visualfy.models.Device
import dialogs.DeviceDataDialogHandler

/** Success callback of DeviceRepository.getDeviceData: hands the device to the handler. */
class DeviceDataSuccessCallback(private val handler: DeviceDataDialogHandler) : (Device) -> Unit {
    override fun invoke(device: Device) = handler.onDeviceData(device)
}
