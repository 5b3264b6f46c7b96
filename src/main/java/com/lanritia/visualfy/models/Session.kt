/*
 * Holds a session's token, IP, OS and last access time; Gson fills the optional location from the
 * JSON key ipLocation.
 */
package com.lanritia.visualfy.models

import com.lanritia.visualfy.utils.Os
import java.util.Date
import com.google.gson.annotations.SerializedName

data class Session(var token: String,
                   var ip: String,
                   var os: Os,
                   var lastAccess: Date,
                   @field:SerializedName("ipLocation") var location: SessionLocation? = null)
