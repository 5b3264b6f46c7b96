package com.lanritia.visualfy.models

import java.io.Serializable

/**
 * Alerta que modela un microphone
 */
data class MicrophoneAlert(
    var alertId: String,
    var nserial: String,
    var serial: String
) : Serializable
