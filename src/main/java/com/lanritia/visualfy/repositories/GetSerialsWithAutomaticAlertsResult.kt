/*
 * Returns the building ids from the repository's buildingDao unchanged, as a list of strings.
 */
package com.lanritia.visualfy.repositories

class GetSerialsWithAutomaticAlertsResult(
        private val repository: BuildingRepository
) {

    suspend operator fun invoke(): List<String> {
        return repository.buildingDao.getBuildingIds()
    }
}
