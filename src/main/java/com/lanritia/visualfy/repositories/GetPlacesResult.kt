/*
 * Returns every building that getAllBuildings on the repository's buildingDao gives, with no
 * filtering.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Building

class GetPlacesResult(
        private val repository: BuildingRepository
) {

    suspend operator fun invoke(): List<Building> {
        return repository.buildingDao.getAllBuildings()
    }
}
