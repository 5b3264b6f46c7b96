package com.lanritia.visualfy.services

import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.UserRepository

/**
 * The workers take the fetched profile itself. UserRepository.getProfile stores it as `user`
 * before its success callback runs, so that is the profile handed on.
 */
fun UserRepository.getProfile(success: (User) -> Unit, failure: (Pair<Int, String>) -> Unit) =
    getProfile({ success(user) }, failure)
