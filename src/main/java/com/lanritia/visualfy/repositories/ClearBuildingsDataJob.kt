package com.lanritia.visualfy.repositories

/**Clear all stored alerts, buildings, Hue lights and tickets.*/
suspend fun BuildingRepository.clearBuildingsDataJob() {
    // A call that throws leaves the later tables uncleared.
    alertDao.clearAlerts()
    buildingDao.clearAll()
    buildingDao.clearBuildings()
    hueLightDao.clearAll()
    ticketDao.clearAll()
}
