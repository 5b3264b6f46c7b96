package com.lanritia.visualfy.models

import com.lanritia.visualfy.utils.Os
import java.util.Date
import sc.b_2

/**
 * location is optional and defaults to null when not passed.
 */
data class Session(var token: String,
                   var ip: String,
                   var os: Os,
                   var lastAccess: Date,
                   @field:b_2("ipLocation") var location: SessionLocation? = null)
