/*
 * Serializable light record whose description shows the name, or the id when name is null.
 */
package com.lanritia.visualfy.models

import java.io.Serializable

data class HueLight(
    var id: String,
    var serial: String,
    var name: String?,
    var isColor: Boolean
) : Serializable {
    constructor() : this("", "", null, false)

    val description: String
        get() = name ?: id
}
