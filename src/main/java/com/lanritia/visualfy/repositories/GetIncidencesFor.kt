/*
 * Returns a device's incidences from incidenceDao, matched on its serial rather than the whole
 * object.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Incidence

internal suspend fun DeviceRepository.getIncidencesFor(
    device: Device
): List<Incidence> = incidenceDao.getIncidences(device.serial)
