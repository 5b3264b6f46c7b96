/*
 * Forwards a device-fetch error code and message, with a fixed 1, to DeviceErrorRunnable on the
 * activity's UI thread.
 */
package app.alerts2

internal class DevicesErrorCallback(private val owner: DeviceVersionChecker, private val handler: DeviceSyncCallback) : Function2<Int, String, Unit> {
    override fun invoke(errorCode: Int, errorMessage: String) {
        owner.activity.runOnUiThread(DeviceErrorRunnable(handler, errorCode, errorMessage, 1))
    }
}
