/*
 * Handles geofencing broadcasts from Google Play services location. An event with an error code is
 * logged, and a "service not available" error while device location is off also raises a
 * notification that opens MainActivity. A successful event walks each triggering geofence, splits
 * its request id into building and place, and updates the stored list of nearby places. For some
 * places it also reports the entry or exit to the backend through GeofenceRepository. After the
 * loop the app-wide refresh-places flag is set true and then back to false.
 */
package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import app.hue.alert.SecurePreferences
import app.hue.alert.ExtensionHelper
import app.injected.GeofenceReceiverBase
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.GeofenceRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.ui.MainActivity
import logging.Logger2
import javax.inject.Inject
import com.google.android.gms.location.GeofencingEvent

/**
 * When a geofence transition is received, the backend is told the user email, the building and whether the user
 * entered or exited.
 */
class GeofenceTransitionsBroadcastReceiver : GeofenceReceiverBase() {

    /**
     * TAG labels all log lines written by this receiver.
     */
    companion object {
        const val DEFAULT_CODE = 0
        private const val TAG = "GeofenceTransitionsBroadcastReceiver-onReceive"
    }

    /**
     * Read only for the service-not-available error, to decide whether the user is told that
     * location is switched off.
     */
    @Inject
    lateinit var lm: LocationManager

    /**
     * Queried with the place id: the user building's onlyBuilding flag and whether getBuilding
     * finds the place together decide if the backend is told.
     */
    @Inject
    lateinit var buildingRepository: BuildingRepository

    /**
     * Holds nearbySerialPlaces, which is rewritten on each triggering geofence.
     */
    @Inject
    lateinit var preferences: SecurePreferences

    @Inject
    lateinit var geofenceRepository: GeofenceRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The base onReceive runs first, before any injected field is read.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val errorCode = intent.getIntExtra("gms_error_code", -1)
        var transitionType = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1)
        if (transitionType != -1) {
            // Only the known transition types are kept
            transitionType = when (transitionType) {
                1, 2, 4 -> transitionType
                else -> -1
            }
        }

        // fromIntent reads the error code, the transition and the triggering geofences the
        // location service put in the intent. No geofence list and no error code means the intent
        // is not a geofencing event, and nothing below runs.
        val event = GeofencingEvent.fromIntent(intent)

        event?.let {
            // -1 means the event carries no error; any other code is logged as a number first and
            // then matched below.
            if (it.errorCode != -1) {
                Logger2.log(
                    TAG,
                    it.errorCode.toString(),
                    null
                )

                // Get the status code for the error and log it using a user-friendly message.
                when (it.errorCode) {
                    // 1000 is Play services' GEOFENCE_NOT_AVAILABLE; the notification is raised
                    // only when the location provider is also off, otherwise the error is just
                    // logged.
                    1000 -> {
                        Logger2.log(
                            TAG,
                            "Geofence service is not available now.",
                            null
                        )
                        if (!lm.isLocationEnabled) {
                            val text = context.getString(R.string.places_location_error_push)
                            NotificationCompat.Builder(
                                context,
                                context.getString(R.string.places_notification_channel_id)
                            ).apply {
                                setContentTitle(context.getString(R.string.visualfy_places_title))
                                setContentText(text)

                                // The two flags are separate bits, so adding them equals or-ing
                                // them: the PendingIntent cannot be altered and fires only once.
                                val flags = PendingIntent.FLAG_IMMUTABLE +
                                        PendingIntent.FLAG_ONE_SHOT
                                // Shadows the broadcast intent inside this block; CLEAR_TOP closes
                                // activities above an existing MainActivity instead of stacking a
                                // new one.
                                val intent =
                                    Intent(context.applicationContext, MainActivity::class.java).also { intent ->
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        )
                                    }
                                setContentIntent(PendingIntent.getActivity(
                                    context.applicationContext,
                                    0,
                                    intent,
                                    flags
                                ))
                                setStyle(BigTextStyle().bigText(text))
                                // Nested apply works on the same builder; auto-cancel dismisses
                                // the notification when tapped.
                                apply {
                                    setSmallIcon(R.drawable.visualfy_places_solid)
                                    setAutoCancel(true)
                                }
                            }.let {
                                // Inside run, this is the NotificationManager while it is still
                                // the builder from the outer let.
                                context.getSystemService(Context.NOTIFICATION_SERVICE)
                                    .let { it as NotificationManager }.run {
                                        if (areNotificationsEnabled())
                                            // The id comes from the current time cut to Int, so
                                            // each post gets a new id unless two share the same
                                            // time value.
                                            notify(ExtensionHelper.currentUnixTime().toInt(), it.build())
                                    }
                            }
                        }
                    }
                    // 1001 and 1002 are only logged; codes other than these three get just the
                    // numeric log line above.
                    1001 -> {
                        Logger2.log(
                            TAG,
                            "Your app has registered more than 100 geofences.",
                            null
                        )
                    }
                    1002 -> {
                        Logger2.log(
                            TAG,
                            "You have provided more than 5 different PendingIntents to the addGeofences call.",
                            null
                        )
                    }
                }
            } else {
                // Read once per event and sent with every report made in the loop.
                val userEmail = userRepository.userEmail
                val triggeringGeofences = it.triggeringGeofences
                // A null triggering list skips both the loop and the refresh flag.
                if (triggeringGeofences != null) {
                    triggeringGeofences.forEach { geofence ->
                        val (building, place) = geofence.requestId.split(
                            "|"
                        ).toTypedArray().let { splitRequestId ->
                            Pair(
                                splitRequestId.getOrElse(0) { "" }
                                , splitRequestId.getOrElse(1) { "" })
                        }

                        // Only 2 (GEOFENCE_TRANSITION_EXIT) counts as leaving; enter (1) and dwell
                        // (4) both count as entering.
                        val isEntering = it.geofenceTransition != 2
                        // On entering, the place is appended even if already present; on leaving,
                        // its first occurrence is removed, and an absent place leaves the list
                        // unchanged. The result is written back.
                        preferences.nearbySerialPlaces = preferences.nearbySerialPlaces.let { set ->
                            set.toMutableList().apply {
                                if (isEntering)
                                    add(place)
                                else
                                    remove(place)
                            }
                        }

                        // A place with no user building yields false.
                        val ignoreUserBuilding =
                            buildingRepository.getUserBuilding(place)?.onlyBuilding ?: false
                        // The backend is told when onlyBuilding is true, on enter or exit, or when
                        // the place is not a known building and the user is entering. So leaving
                        // an unknown place without onlyBuilding is never reported.
                        if (ignoreUserBuilding || (buildingRepository.getBuilding(place) == null && isEntering)) {
                            // Success does nothing; a failure is only logged, with no retry, and
                            // the loop goes on.
                            geofenceRepository.enterGeofence(building, userEmail, isEntering,
                                {},
                                { _, _ ->
                                    Logger2.log(
                                        TAG,
                                        "Error on let backend know $place is ${if (isEntering) "" else "not"} inside",
                                        null
                                    )
                                })
                        }
                    }
                    // Runs once after all geofences; this true-then-false order leaves the flag
                    // false.
                    VisualfyApplication.AppHelper.setRefreshPlaces(true)
                    VisualfyApplication.AppHelper.setRefreshPlaces(false)
                }
            }
        }
    }
}
