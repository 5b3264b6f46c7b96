package app.connect.handlers

import android.location.Location
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.connect.ConnectActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import dialogs.DialogHelper

internal class LocationResultCallback(
    private val activity: ConnectActivity,
    private val locationRequest: LocationRequest,
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        val location: Location? = locationResult.locations[0]
        if (location != null) {
            ConnectActivity.suggestPlaceAt(activity, location)
            // Updates stop after the first non-null location, so the place is suggested only once.
            activity.fusedLocationProviderClient.removeLocationUpdates(this)
        } else {
            // Increments the attempt count before comparing it
            val limitReached = ++activity.spareInt >= locationRequest.numUpdates
            // With numUpdates of 5 and spareInt starting at 0, four null results pass and the
            // fifth stops updates and shows the error dialog.
            if (limitReached) {
                activity.fusedLocationProviderClient.removeLocationUpdates(this)
                val message = activity.getString(
                    R.string.visualfy_connect_location_internal_error_try_again
                )
                DialogHelper.showMessageDialog(activity, "", message)
            }
        }
    }
}
