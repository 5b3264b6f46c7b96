/*
 * Pairs a serial with its Building; the no-arg form uses empty values and onlyBuilding true.
 */
package com.lanritia.visualfy.models

import java.io.Serializable

data class UserBuilding (
        var serial: String,
        var building: Building,
        var onlyBuilding: Boolean
) : Serializable {

    constructor() :
            this("", Building(""), true)
}
