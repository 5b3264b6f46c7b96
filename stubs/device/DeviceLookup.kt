// Stand-in for the device-name lookup of com.jaredrummler:android-device-names (DeviceName.Request
// and DeviceName.DeviceInfo), which the registry does not serve: no name database is consulted,
// the lookup answers with the Build values (manufacturer, model, device code).
package device

import android.content.Context
import android.os.Build

class DeviceLookup {

    /** Result of a lookup: the manufacturer, the marketing name (here the model) and the device code. */
    class DeviceInfo(val manufacturer: String, val modelName: String, val deviceCode: String)

    /** Looks up the name of the device given by [device] (code name) and [model], or of this device. */
    class DeviceInfoLoader(val context: Context) {
        var device: String? = null
        var model: String? = null

        /** Runnable lookup; [callback] gets the info and the error (always null here). */
        inner class InfoTask(private val callback: (DeviceInfo, Exception?) -> Unit) : Runnable {
            override fun run() {
                callback(DeviceInfo(Build.MANUFACTURER ?: "", model ?: Build.MODEL ?: "", device ?: Build.DEVICE ?: ""), null)
            }
        }
    }
}
