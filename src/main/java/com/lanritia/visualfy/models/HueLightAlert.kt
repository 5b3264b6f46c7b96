/*
 * Ties a light's id and serial to an alert id, copying them from a HueLight.
 */
package com.lanritia.visualfy.models

import java.io.Serializable

data class HueLightAlert(var id: String, var alertId: String, var serial: String) :
    Serializable {
    constructor(hueLight: HueLight, alertId: String) : this(hueLight.id, alertId, hueLight.serial)
}
