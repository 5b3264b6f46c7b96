package com.lanritia.visualfy.ui

import app.hue.alert.SecurePreferences
import com.google.android.gms.location.LocationRequest
import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.repositories.DeviceRepository

/*
 * Members the main screen reads under their Java-style or shortened names, pointed at what the
 * classes offer.
 */

/** DeviceRepository.isDssUserEnabled() read as a property. */
internal val DeviceRepository.isDssUserEnabled: Boolean get() = isDssUserEnabled()

/** Stores (null clears) the fullscreen alert shown over the lock screen. */
internal fun SecurePreferences.setFullscreenAlertModel(value: FullscreenAlertModel?) {
    fullscreenAlertModel = value
}

/** Stores (null clears) the flag that a DSS deactivation was cancelled. */
internal fun SecurePreferences.setDeactivationProcessCancelled(value: Boolean?) {
    deactivationProcessCancelled = value
}

/** Forgets the serials of the configured places (the restore offer was declined). */
internal fun SecurePreferences.clearConfiguredSerialPlaces() {
    configuredSerialPlaces = emptyList()
}

/** LocationRequest's shortened fields: q = fastest update interval (ms), t = number of updates. */
@Suppress("DEPRECATION")
internal var LocationRequest.q: Long
    get() = minUpdateIntervalMillis
    set(value) {
        setFastestInterval(value)
    }

@Suppress("DEPRECATION")
internal var LocationRequest.t: Int
    get() = maxUpdates
    set(value) {
        setNumUpdates(value)
    }
