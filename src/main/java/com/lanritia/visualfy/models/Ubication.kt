/*
 * Serializable place record whose text form joins city, community and country with commas.
 */
package com.lanritia.visualfy.models

import java.io.Serializable

data class Ubication(
    val city: String,
    val community: String,
    val country: String
) : Serializable {
    override fun toString(): String = "$city, $community, $country"
}
