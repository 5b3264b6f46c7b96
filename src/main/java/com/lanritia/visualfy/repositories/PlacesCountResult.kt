/*
 * Returns the building DAO's total count, using 0 when the DAO yields null.
 */
package com.lanritia.visualfy.repositories

suspend fun BuildingRepository.getPlacesCountResult() : Int {
    return this.buildingDao.getTotalCount() ?: 0
}
