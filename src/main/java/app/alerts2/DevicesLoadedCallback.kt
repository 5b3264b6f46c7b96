/*
 * Passes the fetched device list, with the sync handler, checker, user and a fixed 1, to
 * DeviceListRunnable, which then runs on the activity's UI thread.
 */
package app.alerts2

import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.models.Device

internal class DevicesLoadedCallback(
    private val owner: DeviceVersionChecker,
    private val handler: DeviceSyncCallback,
    private val user: User
) : Function1<List<Device>, Unit> {
    override fun invoke(devices: List<Device>) {
        owner.activity.runOnUiThread(DeviceListRunnable(devices, handler, owner, user, 1))
    }
}
