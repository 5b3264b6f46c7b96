/*
 * Fills each device from getDevices with its alerts, microphones, zalveMex lights, incidences and
 * invitations, and hands the list back through a Ref holder instead of a return value. Every query
 * runs on databaseScope's context in turn, so lookups are sequential.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal suspend fun DeviceRepository.loadMainDevices(
    devices: Ref.ObjectRef<List<Device>>
) {
    // apply changes the fetched Device objects in place, so the list holds the same instances
    // getDevices returned.
    devices.element = getDevices().map { device ->
        device.apply {
            alerts = withContext(databaseScope.coroutineContext) {
                getDeviceAlerts(this@loadMainDevices, device)
            }
            microphones = withContext(databaseScope.coroutineContext) {
                getDeviceMicrophones(this@loadMainDevices, device)
            }.sortedBy { microphone -> microphone.nserial }
            zalveMex = withContext(databaseScope.coroutineContext) {
                getZalveMexFor(device)
            }.sortedBy { hueLight -> hueLight.id }
            incidences = withContext(databaseScope.coroutineContext) {
                getIncidencesFor(device)
            }
            invitations = withContext(databaseScope.coroutineContext) {
                getInvitationsFor(device)
            }
        }
    }
}
