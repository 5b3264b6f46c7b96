/*
 * Plain mutable holder for an alert's id, title and body text.
 */
package com.lanritia.visualfy.models

data class FullscreenAlertModel(
    var idAlert: String,
    var title: String,
    var body: String
)
