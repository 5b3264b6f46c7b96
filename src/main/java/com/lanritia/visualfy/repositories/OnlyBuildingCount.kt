/*
 * Returns the building DAO's count for one serial, passing a null result through unchanged.
 */
package com.lanritia.visualfy.repositories

suspend fun BuildingRepository.getOnlyBuildingCount(serial : String) : Int? {
    return this.buildingDao.getCountByUser(serial)
}
