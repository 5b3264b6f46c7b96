/*
 * Adapts DeviceCallbacks.syncDevice into a plain (Device) -> Unit callback.
 */
package app.alerts2

import com.lanritia.visualfy.models.Device

internal class DeviceCallbackAdapter(private val callbacks: DeviceCallbacks) : (Device) -> Unit {
    override fun invoke(device: Device) {
        callbacks.syncDevice(device)
    }
}
