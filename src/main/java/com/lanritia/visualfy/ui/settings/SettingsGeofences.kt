package com.lanritia.visualfy.ui.settings

import android.app.Activity
import app.injected.GeofenceManager

/* GeofenceManager's companion members under the names this package calls. */

/** Removes the registered geofences; the removal result is ignored (onDone is unused). */
internal fun GeofenceManager.Companion.removeGeofences(activity: Activity, onDone: Any?) {
    getInstance(activity)?.let { manager ->
        manager.getPendingIntent(activity)?.let { manager.geofencingClient.removeGeofences(it) }
    }
}

/** Removes the geofences and turns geofencing off (GeofenceManager.stopGeofencing). */
internal fun GeofenceManager.Companion.clearGeofences(activity: Activity) = stopGeofencing(activity)
