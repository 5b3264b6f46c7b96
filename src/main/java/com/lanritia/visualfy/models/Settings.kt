/*
 * Holds the light, vibration and sleep-mode switches, the sleep-mode range and an optional backup
 * date.
 */
package com.lanritia.visualfy.models

data class Settings(
        var lightEnabled: Boolean,
        var lightDurEnabled: Boolean,
        var vibEnabled: Boolean,
        var sleepModeFrom: Int,
        var sleepModeTo: Int,
        var sleepModeEnabled: Boolean,
        var backupDate: String?

) {
    /**
     * Starts with every switch off, both sleep-mode bounds at 0 and no backup date.
     */
    constructor() : this(false, false, false, 0, 0, false, null)
}
