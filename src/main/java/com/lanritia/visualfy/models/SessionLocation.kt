/*
 * Holds a city, region and country, and joins the non-empty ones into one comma-separated string.
 */
package com.lanritia.visualfy.models

data class SessionLocation(
        val city: String,
        val region: String,
        val country: String
) {
        override fun toString(): String {
                // Each non-empty part is followed by ", "
                var s = ""
                if (city.length > 0)
                        s = "$city, "
                if (region.length > 0)
                        s = "$s$region, "
                // Removing the trailing separator turns ("Paris", "", "France") into "Paris,
                // France"; if all three parts are empty, the result is an empty string.
                return (if (country.length > 0) "$s$country, " else s).removeSuffix(", ")
        }
}
