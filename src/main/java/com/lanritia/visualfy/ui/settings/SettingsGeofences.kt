package com.lanritia.visualfy.ui.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.injected.GeofenceManager

/* GeofenceManager's companion members under the names this package calls. */

/**
 * Starts geofencing again (GeofenceManager.start): the registered geofences are removed, the
 * buildings' geofences loaded and registered, and geofencing stored as on once they are.
 */
internal fun GeofenceManager.Companion.removeGeofences(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?) =
    start(activity, launcher)

/** Removes the geofences and turns geofencing off (GeofenceManager.stopGeofencing). */
internal fun GeofenceManager.Companion.clearGeofences(activity: Activity) = stopGeofencing(activity)
