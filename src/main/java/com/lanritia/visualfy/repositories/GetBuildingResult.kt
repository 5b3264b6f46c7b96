/*
 * Looks up the building stored under the given serial in the repository's buildingDao; the result
 * is nullable.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Building

class GetBuildingResult(
        private val repository: BuildingRepository,
        private val serial: String
) {

    suspend operator fun invoke(): Building? {
        return repository.buildingDao.getBuilding(serial)
    }
}
