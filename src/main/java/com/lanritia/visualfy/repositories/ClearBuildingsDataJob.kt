package com.lanritia.visualfy.repositories

/**Clear all stored alerts, buildings, Hue lights and tickets.*/
suspend fun BuildingRepository.clearBuildingsDataJob() {
    // A call that throws leaves the later tables uncleared.
    alertDao.clearAll()
    buildingDao.clearAll()
    buildingDao.clearBuildings()
    hueLightDao.clearZalveMex()
    ticketDao.deleteAll()
}
