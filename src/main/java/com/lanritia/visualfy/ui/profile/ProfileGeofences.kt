package com.lanritia.visualfy.ui.profile

import android.app.Activity
import app.injected.GeofenceManager

/* GeofenceManager's companion members under the names this package calls. */

/** Removes the geofences and turns geofencing off (GeofenceManager.stopGeofencing). */
internal fun GeofenceManager.Companion.clearGeofences(activity: Activity) = stopGeofencing(activity)
