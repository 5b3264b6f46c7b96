package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Building

/**Delete the alerts, building and Hue lights stored for the serial number, then save the building.*/
suspend fun BuildingRepository.addBuildingWithoutAlertsJob(serialNumber: String, building: Building) {
    // Deletes run before the save so the new building is not itself removed.
    alertDao.deleteById(serialNumber)
    buildingDao.deleteBuilding(serialNumber)
    hueLightDao.deleteHueLight(serialNumber)
    buildingDao.insertBuilding(building)
}
