package com.lanritia.visualfy.ui.settings

import app.hue.alert.SecurePreferences

/**
 * The restore dialog counts as shown (pending) while buildings are kept for restoring, so their
 * geofences are kept until the user answers it.
 */
fun SecurePreferences.isRestoreDialogShown(): Boolean? = configuredSerialPlaces.isNotEmpty()
