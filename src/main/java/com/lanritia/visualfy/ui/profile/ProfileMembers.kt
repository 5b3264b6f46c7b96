package com.lanritia.visualfy.ui.profile

import com.lanritia.visualfy.models.User

/* User.getFirstCharOfFirstName() read as a property (the avatar letter). */
internal val User.firstCharOfFirstName: String get() = getFirstCharOfFirstName()
