package network

import android.content.Context
import com.lanritia.visualfy.models.Device

/**
 * Hands the result of a device data fetch to its callback: a loaded device goes to onSuccess, an
 * error code and message to onFailure. tag only labels the fetch and may be null.
 */
class DeviceDataHandler(val context: Context?, val tag: String?, private val callback: DeviceCallback) {

    interface DeviceCallback {
        fun onSuccess(device: Device)

        fun onFailure(code: Int, errorMessage: String)
    }

    fun onDeviceLoaded(device: Device) = callback.onSuccess(device)

    fun onError(code: Int, errorMessage: String) = callback.onFailure(code, errorMessage)
}
