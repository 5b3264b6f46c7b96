/*
 * Two sign-in sources whose toString gives keys such as "facebookToken".
 */
package com.lanritia.visualfy.models

import java.util.Locale

enum class SocialSource {
    FACEBOOK, GOOGLE;

    override fun toString(): String {
        return this.name.lowercase(Locale.getDefault()).plus("Token")
    }
}
