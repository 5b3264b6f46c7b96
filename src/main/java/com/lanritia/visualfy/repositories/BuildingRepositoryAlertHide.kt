package com.lanritia.visualfy.repositories

import kotlinx.coroutines.launch

/**
 * Writes the local hidden flag of one alert of a place (the alert's isDisabled column): true hides
 * it for this user. Returns once the row is written.
 */
suspend fun BuildingRepository.changeAlertHideValue(alertId: String, hide: Boolean) {
    databaseScope.launch { alertDao.updateDisabled(alertId, if (hide) 1 else 0) }.join()
}
