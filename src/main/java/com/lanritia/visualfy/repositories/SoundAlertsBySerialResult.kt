/*
 * Queries the alert DAO by serial, then turns the rows into Alert objects through mapAlertsFrom.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Alert

suspend fun BuildingRepository.getSoundAlertsBySerialResult(serial : String) : List<Alert<*>> {
    return this.mapAlertsFrom(this.alertDao.queryByType(serial))
}
