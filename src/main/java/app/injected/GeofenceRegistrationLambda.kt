/*
 * Registers app geofences with the platform geofencing client. Each model is range-checked and
 * converted, all go into one request, and the request is sent with the manager's pending intent.
 * Both listeners are bound to the activity, which also feeds the failure callback along with the
 * result launcher.
 */
package app.injected

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanritia.visualfy.models.Geofence
import com.google.android.gms.location.Geofence as LocationGeofence
import app.alerts2.MultiCallback
import com.google.android.gms.location.GeofencingRequest

class GeofenceRegistrationLambda(private val client: GeofenceManager?, private val activity: FragmentActivity, private val launcher: ActivityResultLauncher<Intent>) : (List<Geofence>) -> Unit {
    @SuppressLint("MissingPermission")
    override fun invoke(geofences: List<Geofence>) {
        // A null manager makes the call a silent no-op.
        if (client == null) return
        val geofencesList = geofences.map {
            // Request ids join id and serial with a bar, so id 12 and serial 7 give "12|7".
            val id = it.id + "|" + it.serial
            // One out-of-range coordinate throws IllegalArgumentException and aborts the whole
            // batch before the client is called.
            require(it.latitude >= -90.0 && it.latitude <= 90.0) { "Invalid latitude: ${it.latitude}" }
            require(it.longitude >= -180.0 && it.longitude <= 180.0) { "Invalid longitude: ${it.longitude}" }
            // Each region is a circle of 250 m around the point, with a 10 s loitering delay.
            LocationGeofence.Builder()
                .setRequestId(id)
                .setTransitionTypes(3)
                .setCircularRegion(it.latitude, it.longitude, 250.0f)
                .setExpirationDuration(-1L)
                .setNotificationResponsiveness(0)
                .setLoiteringDelay(10000)
                .build()
        }
        // An empty input list fails here rather than in the client.
        require(geofencesList.isNotEmpty()) { "No geofence has been added to this request."  }
        val geofencingRequest = GeofencingRequest.Builder().addGeofences(geofencesList).setInitialTrigger(7).build()
        val successListener = ResultCallbackAdapter(AppLaunchLambda, 0)
        val multiCallback = MultiCallback(activity, 2, launcher)
        client
            .geofencingClient
            .addGeofences(geofencingRequest, client.getPendingIntent(activity)!!)
            .addOnSuccessListener(activity, successListener)
            .addOnFailureListener(activity, multiCallback)
    }
}
