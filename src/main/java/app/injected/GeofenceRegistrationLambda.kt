package app.injected

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanritia.visualfy.models.Geofence
import r8.b0_2
import app.alerts2.MultiCallback
import x8.GeofencingRequest

class GeofenceRegistrationLambda(private val client: GeofenceManager?, private val activity: FragmentActivity, private val launcher: ActivityResultLauncher<Intent>) : (List<Geofence>) -> Unit {
    @SuppressLint("MissingPermission")
    override fun invoke(geofences: List<Geofence>) {
        // Without a client nothing is registered and the input is not checked.
        if (client == null) return
        val geofencesList = geofences.map {
            // Joins id and serial with '|', e.g. 12 and ABC give "12|ABC".
            val id = it.id + "|" + it.serial
            // An out-of-range coordinate throws and aborts the whole batch, not just that
            // geofence.
            require(it.latitude >= -90.0 && it.latitude <= 90.0) { "Invalid latitude: ${it.latitude}" }
            require(it.longitude >= -180.0 && it.longitude <= 180.0) { "Invalid longitude: ${it.longitude}" }
            b0_2(
                id,
                3,
                1.toShort(),
                it.latitude,
                it.longitude,
                250.0f,
                -1L,
                0,
                10000
            )
        }
        // An empty input list throws here instead of sending an empty request.
        require(geofencesList.isNotEmpty()) { "No geofence has been added to this request."  }
        val geofencingRequest = GeofencingRequest(geofencesList, 7, "", null)
        // On success, geofencing is marked enabled in secure preferences.
        val successListener = ResultCallbackAdapter(AppLaunchLambda, 0)
        val multiCallback = MultiCallback(activity, 2, launcher)
        client
            .geofencingClient
            .addGeofences(geofencingRequest, client.getPendingIntent(activity)!!)
            .addOnSuccessListener(activity, successListener)
            .addOnFailureListener(activity, multiCallback)
    }
}
