/*
 * A serializable email suggestion: address, domain and optional full text.
 */
package com.lanritia.visualfy.models

import java.io.Serializable

data class EmailSuggestion constructor(var address: String, var domain: String, var full: String?)
    : Serializable
