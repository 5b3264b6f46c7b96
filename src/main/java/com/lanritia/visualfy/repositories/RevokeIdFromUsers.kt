/*
 * Runs removeSerialFromUsers in databaseScope and suspends until that launched job finishes, so
 * the user update is done on return.
 */
package com.lanritia.visualfy.repositories

import kotlinx.coroutines.launch

suspend fun BuildingRepository.revokeIdFromUsers(serials: List<String>, serial: String) {
    databaseScope.launch {
        removeSerialFromUsers(serials, serial)
    }.join()
}
