/*
 * Stores level 1 for the serial when onlyBuilding is true, otherwise 0.
 */
package com.lanritia.visualfy.repositories

suspend fun BuildingRepository.updateUserBuildingAutoHidePlacesJob(
	serial: String,
	onlyBuilding: Boolean
) {
	buildingDao.updateLevel(serial, if (onlyBuilding) 1 else 0)
}
