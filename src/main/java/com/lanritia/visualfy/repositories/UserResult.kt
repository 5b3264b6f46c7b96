/*
 * Returns the user DAO's getUser result as it is, with no mapping or fallback.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.User

suspend fun BuildingRepository.getUserResult() : User {
    return this.userDao.getUser()
}
