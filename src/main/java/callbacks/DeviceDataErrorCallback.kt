package callbacks

import dialogs.DeviceDataDialogHandler

/** Failure callback of DeviceRepository.getDeviceData: hands code and message to the handler. */
class DeviceDataErrorCallback(private val handler: DeviceDataDialogHandler) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = handler.onError(code, message)
}
