/*
 * Drops every copy of serial from the passed list (for example, [a, b, a] minus a gives [b]), then
 * saves that list as the serials of the user the DAO returns.
 */
package com.lanritia.visualfy.repositories

suspend fun BuildingRepository.removeSerialFromUsers(serials : List<String>, serial: String) {
    val updatedSerials = ArrayList(serials.filter {
        it != serial
    })
    // The filtered list comes from the serials argument, not from the stored user's current
    // serials.
    this.userDao.insertUser(this.userDao.getUser().apply { serialsWithId = updatedSerials })
}
