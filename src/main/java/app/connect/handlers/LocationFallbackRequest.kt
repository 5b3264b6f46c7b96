/*
 * Uses a location when one is given; with null it asks the fused provider for fresh updates
 * instead. A LocationResultCallback handles those updates and stops them after a location or after
 * enough null results.
 */
package app.connect.handlers

import android.location.Location
import android.os.Looper
import com.lanritia.visualfy.ui.connect.ConnectActivity
import com.google.android.gms.location.LocationRequest

internal class LocationFallbackRequest(private val activity: ConnectActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            ConnectActivity.suggestPlaceAt(activity, location)
        } else {
            // Requests updates every 10 s, at most every 2 s, capped at 5 updates. The callback
            // also reads `numUpdates` as its limit of attempts.
            val request = LocationRequest.create()
            request.priority = 100
            request.interval = 10000L
            request.fastestInterval = 2000L
            request.numUpdates = 5
            val cb = LocationResultCallback(activity, request)
            // Updates are delivered on the main looper, so the callback can touch the activity and
            // show dialogs directly.
            activity.fusedLocationProviderClient.requestLocationUpdates(request, cb, Looper.getMainLooper())
        }
    }
}
