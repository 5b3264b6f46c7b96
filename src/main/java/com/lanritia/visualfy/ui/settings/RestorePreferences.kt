package com.lanritia.visualfy.ui.settings

import app.hue.alert.SecurePreferences

/**
 * The settings screen's name for geofencingEnabled: once location access is granted, geofencing is
 * started unless it is on already.
 */
fun SecurePreferences.isRestoreDialogShown(): Boolean? = geofencingEnabled
