/*
 * Keeps one process-wide geofencing client and the broadcast PendingIntent that geofence
 * transitions are delivered to. Starting goes through loadGeofences, which first asks for removal
 * of the geofences tied to that intent and then has a GeofenceRepository fetch and register fresh
 * ones through the registration and error callbacks. Stopping asks for removal of the geofences,
 * drops the singleton so the next getInstance builds a new client, and clears the stored nearby
 * places and the enabled flag. The other companion functions lead into one of these two paths.
 */
package app.injected

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.di2.AppComponent
import app.drataro.Helpers
import app.util.AppUtils
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.repositories.GeofenceRepository
import com.lanritia.visualfy.services.GeofenceTransitionsBroadcastReceiver
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class GeofenceManager(context: Context) {
	companion object {
		/**
		 * Created from applicationContext in getInstance, so the client kept here is not built on
		 * an activity.
		 */
		private var instance: GeofenceManager? = null

		/**
		 * Synchronized so that concurrent first calls create only one instance.
		 */
		@Synchronized
		fun getInstance(context: Context): GeofenceManager? {
			if (instance == null) instance = GeofenceManager(context.applicationContext)
			return instance
		}

		fun stopGeofencing(context: Activity) {
			getInstance(context)!!.run {
				removeGeofences(this, context)
				// Cleared once removal has been requested, so a later start creates a new manager
				// with a fresh client and pending intent.
				instance = null
				SecurePreferences(VisualfyApplication.AppHelper.appContext, Gson()).nearbySerialPlaces = emptyList()
				SecurePreferences(VisualfyApplication.AppHelper.appContext, Gson()).geofencingEnabled = false
				// Set to true and straight back to false, so a user refresh is signalled and the
				// flag ends up cleared.
				VisualfyApplication.AppHelper.refreshUser.value = true
				VisualfyApplication.AppHelper.refreshUser.value = false
			}
		}

		// The screens also turn geofencing off under these names.
		fun clearGeofences(context: Activity) = stopGeofencing(context)

		fun removeAllGeofences(context: Activity) = stopGeofencing(context)

		/**
		 * Starts geofencing: the buildings' geofences are loaded and registered. Without a launcher
		 * for the location settings, one is registered on the activity's result registry.
		 */
		fun start(context: FragmentActivity, locationActivityLauncher: ActivityResultLauncher<Intent>?) =
			loadGeofences(context, locationActivityLauncher ?: context.activityResultRegistry.register(
				"geofence_location_settings", androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { })

		/**
		 * Passing null makes start register its own launcher.
		 */
		fun startGeofencing(context: FragmentActivity) = start(context, null)

		/** Turns geofencing off (the main screen's name for stopGeofencing). */
		fun unregister(context: Activity) = stopGeofencing(context)

		/** Loads and registers the buildings' geofences again (the places screen's name for start). */
		fun registerGeofences(context: FragmentActivity, locationActivityLauncher: ActivityResultLauncher<Intent>?) =
			start(context, locationActivityLauncher)

		fun loadGeofences(context: FragmentActivity, locationActivityLauncher: ActivityResultLauncher<Intent>) {
			// Clearing locationDisableDialog first resets that stored value on every start.
			SecurePreferences(VisualfyApplication.AppHelper.appContext, Gson()).locationDisableDialog = null
			val geofenceManager = getInstance(context)
			// Old registrations are removed before fetching, so geofences from an earlier start do
			// not linger under the same intent.
			if (geofenceManager != null) {
				removeGeofences(geofenceManager, context)
			}
			getGeofences(geofenceManager, context, locationActivityLauncher)
		}

		private fun removeGeofences(geofenceManager: GeofenceManager, activity: Activity) {
			// Removal is keyed by the cached pending intent; both listeners are empty, so the
			// outcome is ignored, and tying them to the activity drops them when it stops.
			geofenceManager.geofencingClient.removeGeofences(
				geofenceManager.getPendingIntent(activity)!!
			).addOnSuccessListener(activity) { }
				.addOnFailureListener(activity) { }
		}

		private fun getGeofences(
			geofenceManager: GeofenceManager?,
			context: FragmentActivity,
			locationActivityLauncher: ActivityResultLauncher<Intent>
		) = VisualfyApplication.AppHelper.appContext.run {
			// Each scope gets its own SupervisorJob, so one failing child coroutine does not
			// cancel its siblings; the geofence API comes from the app's generated dependency
			// component.
			GeofenceRepository(
				this,
				Helpers.getTimerDao(),
				AppUtils.getHueLightDao(),
				Helpers.getSettingsDao(),
				AppUtils.getSoundDao(),
				Helpers.getTagDao(),
				CoroutineScope(SupervisorJob() + Dispatchers.IO),
				CoroutineScope(SupervisorJob() + Dispatchers.IO),
				CoroutineScope(SupervisorJob() + Dispatchers.Main),
				(VisualfyApplication.app.generatedComponent() as AppComponent).geofenceApi.get()
			).getGeofences(GeofenceRegistrationLambda(geofenceManager, context, locationActivityLauncher), GeofenceErrorLambda)
		}
	}

	val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

	/**
	 * Cached so that adding and removing geofences use the same intent.
	 */
	private var pendingIntent: PendingIntent? = null

	@SuppressLint("UnspecifiedImmutableFlag")
	fun getPendingIntent(context: Context): PendingIntent? {
		pendingIntent?.let {
			return it
		}
		Intent(context, GeofenceTransitionsBroadcastReceiver::class.java).let {
			// With request code 0 and FLAG_UPDATE_CURRENT, repeat calls match the same system
			// record for this intent and update its extras.
			pendingIntent = PendingIntent.getBroadcast(
				context,
				0,
				it,
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
				} else {
					PendingIntent.FLAG_UPDATE_CURRENT
				}
			)
			return pendingIntent
		}
	}
}
