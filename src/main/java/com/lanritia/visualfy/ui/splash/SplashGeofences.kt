package com.lanritia.visualfy.ui.splash

import android.app.Activity
import app.injected.GeofenceManager

/* GeofenceManager's companion members under the names this package calls. */

/** Removes the registered geofences; the removal result is ignored (onDone is unused). */
internal fun GeofenceManager.Companion.removeGeofences(activity: Activity, onDone: Any?) {
    getInstance(activity)?.let { manager ->
        manager.getPendingIntent(activity)?.let { manager.geofencingClient.removeGeofences(it) }
    }
}
