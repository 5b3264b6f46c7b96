package device

import android.content.Context
import com.jaredrummler.android.device.DeviceName

/**
 * Device-name lookup under the names UserInfo uses, delegating to the android-device-names
 * library (com.jaredrummler:android-device-names, DeviceName.getDeviceInfo).
 */
class DeviceLookup {

    /** Result of a lookup: the manufacturer, the market name and the device code (codename). */
    class DeviceInfo(val manufacturer: String, val modelName: String, val deviceCode: String)

    /** Looks up the name of the device given by [device] (codename) and [model]. */
    class DeviceInfoLoader(val context: Context) {
        var device: String? = null
        var model: String? = null

        /** Runnable lookup; [callback] gets the info, or a fallback info and the error. */
        inner class InfoTask(private val callback: (DeviceInfo, Exception?) -> Unit) : Runnable {
            override fun run() {
                try {
                    val info = DeviceName.getDeviceInfo(context, device, model)
                    callback(DeviceInfo(info.manufacturer ?: "", info.marketName ?: "", info.codename ?: ""), null)
                } catch (e: Exception) {
                    callback(DeviceInfo("", model ?: "", device ?: ""), e)
                }
            }
        }
    }
}
