package app.alerts2

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.User

/** The start-up device loads' callbacks (DeviceSyncCallback) under the name the sync task uses. */
internal typealias DeviceCallbacks = DeviceSyncCallback

/**
 * The devices loaded at start-up: each is synced on the UI thread, then an empty list finishes the
 * activity with result 205 and a non-empty one stores the user's devices (DeviceListRunnable kind 0).
 */
internal class DevicesLoadedAction(
    private val startup: StartupRepositories,
    private val callbacks: DeviceCallbacks,
    private val user: User
) : (List<Device>) -> Unit {
    override fun invoke(devices: List<Device>) {
        startup.activity.runOnUiThread(DeviceListRunnable(devices, callbacks, startup, user, 0))
    }
}
