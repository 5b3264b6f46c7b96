package com.lanritia.visualfy.repositories

/**Persist the alert's disabled flag: 1 when disabled, 0 when enabled.*/
suspend fun BuildingRepository.setAlertEnabledJob(id: String, enabled: Boolean) {
    // Stored value is inverted: enabled writes 0, disabled writes 1.
    val status = if (enabled) 0 else 1
    alertDao.updateDisabled(id, status)
}
