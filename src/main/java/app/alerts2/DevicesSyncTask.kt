/*
 * Task that copies device serials, then requests the device list; results go to
 * DevicesLoadedAction and errors to DevicesErrorForwarder, both sharing one DeviceCallbacks.
 */
package app.alerts2

import com.lanritia.visualfy.models.User

internal class DevicesSyncTask(private val user: User, s: StartupRepositories) : () -> Unit {

    private val startup = s

    override fun invoke() {

        // copy each device's serial onto its user device entry
        for (i in 0 until StartupRepositories.failureCount) {
            // The bound is StartupRepositories.failureCount, so it must not exceed user.devices'
            // size.
            user.devices[i].serial = user.devices[i].device.serial
        }

        val localStartup = startup
        val localCallbacks = DeviceCallbacks(localStartup.activity, null, null)

        localStartup.deviceRepository.getDevices(
            DevicesLoadedAction(localStartup, localCallbacks, user),
            DevicesErrorForwarder(localStartup, localCallbacks),
        )
    }
}
