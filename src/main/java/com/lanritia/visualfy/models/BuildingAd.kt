/*
 * Immutable, serializable ad content that a Building may carry in its ad field.
 */
package com.lanritia.visualfy.models

import java.io.Serializable

data class BuildingAd(
    val title: String,
    val image: String,
    val description: String,
    val buttonLink: String,
    val button: String
) : Serializable
