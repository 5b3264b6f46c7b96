/*
 * Hands the given user buildings to the repository's building DAO in one suspending call.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.UserBuilding

suspend fun BuildingRepository.insertUserBuildingsJob(userBuildings: List<UserBuilding>) {
    this.buildingDao.saveUserBuildings(userBuildings)
}
