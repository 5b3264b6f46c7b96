/*
 * Processes a fetched device list on the UI thread. kind decides what owner is cast to: 0 means
 * StartupRepositories, any other value means DeviceVersionChecker, and a mismatched owner throws
 * ClassCastException. Both paths first pass each device to deviceGetHandler.syncDevice. They then
 * either take a screen-specific step when the list is empty or store the user's devices through
 * the owner's deviceRepository.
 */
package app.alerts2

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity

class DeviceListRunnable(
    private val devices: List<Device>,
    private val deviceGetHandler: DeviceSyncCallback,
    private val owner: Any,
    private val user: User,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val deviceObjects = devices
                val deviceSyncHandler = deviceGetHandler
                val callbackData = owner as StartupRepositories
                val userPayload = user
                for (deviceModel in deviceObjects) {
                    deviceSyncHandler.syncDevice(deviceModel)
                }
                if (deviceObjects.isEmpty()) {
                    // With an empty list the activity finishes with result code 205.
                    callbackData.activity.setResult(205)
                    callbackData.activity.finish()
                } else {
                    // Stores user.devices, not the list that was just synced.
                    callbackData.deviceRepository.insertUserDevices(userPayload.devices)
                }
            }

            else -> {
                val deviceObjects = devices
                val deviceSyncHandler = deviceGetHandler
                val callbackData = owner as DeviceVersionChecker
                val userPayload = user
                for (deviceModel in deviceObjects) {
                    deviceSyncHandler.syncDevice(deviceModel)
                }
                if (deviceObjects.isEmpty()) {
                    // A SplashScreenActivity moves to its next screen.
                    when (val currentActivity = callbackData.activity) {
                        is SplashScreenActivity -> {
                            currentActivity.openNextScreen()
                        }
                        else -> {
                            // Every other activity is assumed to be a DssRegisterStep2Activity;
                            // any other type throws ClassCastException here.
                            val finalActivity = callbackData.activity as DssRegisterStep2Activity
                            finalActivity.updateDssInfo()
                        }
                    }
                } else {
                    callbackData.deviceRepository.insertUserDevices(userPayload.devices)
                }
            }
        }
    }
}
