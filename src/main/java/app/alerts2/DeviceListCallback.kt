/*
 * Delivers a device list to the UI thread: invoking it with a list posts a kind-0
 * DeviceListRunnable to the owner's activity, so syncing and the repository write run on the main
 * thread.
 */
package app.alerts2

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.User
import kotlin.jvm.internal.Lambda

class DeviceListCallback(
    private val owner: StartupRepositories,
    private val deviceGetHandler: DeviceSyncCallback,
    private val user: User
) : Lambda<Unit>(1), (List<Device>) -> Unit {
    override fun invoke(devices: List<Device>) {
        owner.activity.runOnUiThread(
            DeviceListRunnable(
                devices,
                deviceGetHandler,
                owner,
                user,
                0
            )
        )
    }

}
