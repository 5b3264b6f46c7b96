package network

import android.content.Context
import app.dss.DssCommandHandler
import app.dss.compat.newDeviceRepository
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.models.Device
import kotlinx.coroutines.runBlocking

/**
 * Hands the result of a device data fetch to its callback: a loaded device goes to onSuccess, an
 * error code and message to onFailure. tag only labels the fetch and may be null.
 *
 * The fetch is how a screen hears of a DSS it lost the link to (DssUpdateActivity while the DSS
 * reboots into new firmware): the firmware and address the backend reports are kept on the stored
 * device, and the local link to it is started again while it is down, before the callback runs.
 */
class DeviceDataHandler(val context: Context?, val tag: String?, private val callback: DeviceCallback) {

    interface DeviceCallback {
        fun onSuccess(device: Device)

        fun onFailure(code: Int, errorMessage: String)
    }

    fun onDeviceLoaded(device: Device) {
        val repository = newDeviceRepository()
        repository.getDevice(device.serial)?.let { stored ->
            stored.firmware = device.firmware
            if (device.hasValidLocalIp()) stored.localIp = device.localIp
            runBlocking { repository.deviceDao.updateDevice(stored) }
            if (!DssConnectionService.connected && context != null) {
                DssCommandHandler.connectToDss(context, stored.serial, stored.localIp)
            }
        }
        callback.onSuccess(device)
    }

    fun onError(code: Int, errorMessage: String) = callback.onFailure(code, errorMessage)
}
