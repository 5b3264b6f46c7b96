package com.lanritia.visualfy.repositories

/**Count the buildings stored for a given serial number.*/
suspend fun BuildingRepository.buildingCountForSerial(serialNumber: String): Int {
    return buildingDao.getBuildingCount(serialNumber)
}
