/*
 * Holds a device's serial, version, name and DSS flag, each nullable.
 */
package com.lanritia.visualfy.models

data class AboutDevice(val serial: String?, val version: String?,
                       val nameDevice: String?, val isDSS: Boolean?)
