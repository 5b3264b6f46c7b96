/*
 * Wraps a push message, received either as a Firebase RemoteMessage or as an Android Bundle, and
 * turns it into app models. The two companion map functions build a nested map with a "data" entry
 * and, when a title and body exist, a "notification" entry. They read the id, channel and serial
 * from data keys and start every message as PENDING. getData then uses the channel and the last
 * segment of the package name to build an Invitation, an Alert, a NotificationAlert, a building, a
 * geofence, an incidence or a device. Title and body getters fall back between the two sub-maps in
 * different orders. getData caches nothing, so toIntent and isVisualfyAlert rebuild the model (and
 * the HOME repository lookup) on each call.
 */
package com.lanritia.visualfy.models

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.hue.alert.ApprovalStatus
import app.hue.alert.MemberRole
import app.hue.alert.MessageStatus

import app.drataro.Helpers
import app.util.AppUtils

import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.db.model.SitumGeofence
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.AlertRepository

import kotlinx.coroutines.CoroutineScope

import logging.Logger2

import kotlinx.coroutines.SupervisorJob

import java.io.Serializable
import java.time.Instant
import java.util.Locale

import kotlinx.coroutines.Dispatchers

import com.google.firebase.messaging.RemoteMessage

import androidx.collection.ArrayMap

import com.google.gson.internal.LinkedTreeMap

data class Notification(val id: String, private val userEmail: String?, @field:com.google.gson.annotations.SerializedName("deviceOrBuilding") val serial: String?, private val packageName: String, val channel: Channel?, var status: MessageStatus, private val message: LinkedTreeMap<Any, Any>, private val createdAt: String?) {
    /**
     * A string becomes true only for "true" in any letter case and false otherwise, a Boolean
     * passes through, and any other type yields null, which the TRAINING branch rejects.
     */
    private fun getBoolean(value: Any?): Any? {
        return if (value is String) java.lang.Boolean.parseBoolean(value) else if (value is Boolean) value else null
    }

    /**
     * Null when the map has no "data" entry; the map functions always set one.
     */
    private val messageData: Map<*, *>?
        private get() = message["data"] as Map<*, *>?

    // Last segment of the package name
    private val packageInfo: String?
        private get() {
            // Example: "a.b.welcome" gives "welcome". getData reads this segment as an approval
            // status, a place event or a sound name.
            val packageSplit = packageName.split(".").toTypedArray()
            return if (packageSplit.size > 0) packageSplit[packageSplit.size - 1] else null
        }

    /**
     * The Channel tag is used as the Android channel id, with DEFAULT when channel is null. A
     * channel that does not exist yet (null) counts as enabled; only importance NONE counts as
     * disabled.
     */
    fun channelIsEnabled(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tag = channel?.tag ?: Channel.DEFAULT.tag
        val notificationChannel = notificationManager.getNotificationChannel(tag)
        return notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Prefers data "message" over notification "body"; notificationBody uses the opposite order.
     */
    val body: String
        get() {
            if (messageData != null) {
                val body = messageData!!["message"] as String?
                if (body != null) return body
            }
            if (messageNotification != null) {
                val body = messageNotification!!["body"] as String?
                if (body != null) return body
            }
            return UNDEFINED
        }

    /**
     * Returns null unless data, package segment, channel and serial are all present. A branch
     * whose required keys are missing also falls through to null.
     */
    fun getData(): Any? {
        val messageId = if (messageData == null) null else messageData!!["id_alert"] as String?
        if (messageData != null && packageInfo != null && channel != null && serial != null) {
            when (channel) {
                Channel.INVITATION -> {
                    // The segment is uppercased and must name an ApprovalStatus constant (segment
                    // "abc" gives "ABC"). An unknown name is logged and gives null, and so does a
                    // missing email.
                    val status = packageInfo!!.uppercase(Locale.getDefault())
                    val firstName = messageData!!["firstName"] as String?
                    val email = messageData!!["email"] as String?
                    if (email != null) try {
                        return Invitation(serial, firstName, email, ApprovalStatus.valueOf(status))
                    } catch (e: IllegalArgumentException) {
                        Logger2.log(TAG + "-getData", "Invalid status", null)
                    }
                }
                Channel.TRAINING -> {
                    val trained = getBoolean(messageData!!["trained"])
                    val sound = messageData!!["sound"] as String?
                    if (messageId != null && sound != null && trained is Boolean) {
                        val soundModel = Sound(messageId, sound, serial)
                        soundModel.trained = trained
                        if (!trained) {
                            soundModel.status = "failed"
                            soundModel.samples = 0
                        } else soundModel.status = "finished"
                        return Alert<Sound>(soundModel)
                    }
                }
                Channel.HOME -> {
                    var alert: Alert<Sound>? = null
                    // A repository with its own Default-dispatcher scope is built on every HOME
                    // call to look up a stored sound alert by id.
                    if (messageId != null) {
                        val alertRepo = AlertRepository(
                            VisualfyApplication.appContext,
                            Helpers.getTimerDao(),
                            AppUtils.getHueLightDao(),
                            AppUtils.getMicrophoneDao(),
                            Helpers.getSettingsDao(),
                            AppUtils.getSoundDao(),
                            Helpers.getTagDao(),
                            CoroutineScope(SupervisorJob() + Dispatchers.Default)
                        )
                        alert = alertRepo.getSoundAlert(messageId)
                    }
                    // With no stored alert, the package segment becomes the sound name; messageId
                    // may still be null here.
                    if (alert == null) alert = Alert(Sound(messageId, packageInfo!!, serial))
                    return NotificationAlert(getTitle(), body, createdAt, alert)
                }
                // For "welcome" the serial is used both as the building id and for the Building;
                // the flag is true.
                Channel.PLACES_HIGH_PRIORITY, Channel.PLACES_LOW_PRIORITY, Channel.PLACES_MAX_PRIORITY, Channel.PLACES_MED_PRIORITY, Channel.PLACES_MIN_PRIORITY, Channel.PLACES -> if (packageInfo == "welcome") return UserBuilding(
                    serial, Building(serial), true
                ) else if (packageInfo == "geofence") {
                    // A geofence needs both title and message; if either is missing the result is
                    // null.
                    val geofenceTitle = messageData!!["title"] as String?
                    val geofenceBody = messageData!!["message"] as String?
                    if (geofenceTitle != null && geofenceBody != null) return Geofence(
                        serial,
                        geofenceTitle,
                        geofenceBody
                    )
                } else {
                    // Only segments equal to the SITUM_EVENT or SITUM_RESTRICTED enum names give a
                    // SitumGeofence, so valueOf cannot miss here.
                    val situmType = packageInfo!!.uppercase(Locale.getDefault())
                    return if (situmType == SitumGeofence.Type.SITUM_EVENT.toString() || situmType == SitumGeofence.Type.SITUM_RESTRICTED.toString()) {
                        val htmlDescription = messageData!!["htmlDescription"] as String?
                        SitumGeofence(htmlDescription, SitumGeofence.Type.valueOf(situmType))
                    } else {
                        // Any other segment is taken as a sound name. Optional string values for
                        // color, duration and flash override the alert's values, and non-string
                        // values are skipped.
                        val alert: Alert<Sound> = Alert(Sound(messageId, packageInfo!!, serial))
                        if (messageData!!.containsKey("color")) {
                            val colorStr = messageData!!["color"]
                            val color = if (colorStr is String) colorStr else null
                            if (color != null) alert.color = color
                        }
                        if (messageData!!.containsKey("duration")) {
                            val durationStr = messageData!!["duration"]
                            val duration = if (durationStr is String) durationStr else null
                            if (duration != null) alert.duration = duration.toInt()
                        }
                        if (messageData!!.containsKey("flash")) {
                            val flashStr = messageData!!["flash"]
                            val flash = if (flashStr is String) flashStr else null
                            // Only "true" in any letter case gives true.
                            if (flash != null) alert.flash = flash.toBoolean()
                        }
                        // The vibration is keyed by the same sound name.
                        alert.vibration = Vibration((alert.sound as Sound).name)
                        return NotificationAlert(getTitle(), body, createdAt, alert)
                    }
                }
                // incidenceType wins over update. An update string builds a Device carrying that
                // firmware value, wrapped as a PENDING member.
                Channel.NOTICES -> if (messageData!!["incidenceType"] as String? != null) return Incidence(
                    serial ?: "", messageData!!["incidenceType"] as String
                ) else if (messageData!!["update"] as String? != null) {
                    val device = Device()
                    device.serial = serial ?: ""
                    device.firmwareUpdate = messageData!!["update"] as String?
                    return UserDevice(serial, device, MemberRole.PENDING)
                }
                else -> {}
            }
        }
        return null
    }

    /**
     * The "notification" sub-map exists only when the push had both a title and a body.
     */
    val messageNotification: Map<*, *>?
        get() = message["notification"] as Map<*, *>?

    val notificationBody: String
        get() {
            if (messageNotification != null) {
                val body = messageNotification!!["body"] as String?
                if (body != null) return body
            }
            if (messageData != null) {
                val body = messageData!!["message"] as String?
                if (body != null) return body
            }
            return UNDEFINED
        }

    /**
     * Prefers the notification title over the data title, unlike getTitle.
     */
    fun getNotificationTitle(): String {
        if (messageNotification != null) {
            val body = messageNotification!!["title"] as String?
            if (body != null) return body
        }
        if (messageData != null) {
            val body = messageData!!["title"] as String?
            if (body != null) return body
        }
        return UNDEFINED
    }

    /**
     * createdAt must be an ISO-8601 instant for Instant.parse. The map functions pass null, so
     * those notifications show the current time.
     */
    fun getPrettyCreatedAt(context: Context): String {
        var instant: Instant? = null
        instant = if (createdAt != null) Instant.parse(createdAt) else Instant.now()
        return Timer.getFormattedDate(context, instant.toEpochMilli())
    }

    /**
     * Prefers the data title; this order decides isSilentPush and the NotificationAlert titles.
     */
    fun getTitle(): String {
        if (messageData != null) {
            val title = messageData!!["title"] as String?
            if (title != null) return title
        }
        if (messageNotification != null) {
            val title = messageNotification!!["title"] as String?
            if (title != null) return title
        }
        return UNDEFINED
    }

    /**
     * True when neither sub-map holds a title, such as a data-only push without a "title" key.
     */
    val isSilentPush: Boolean
        get() = getTitle() == UNDEFINED

    fun isStatusPending(): Boolean {
        return status === MessageStatus.PENDING
    }

    /**
     * Of getData's results only the TRAINING branch returns an Alert. HOME and sound PLACES return
     * NotificationAlert, which is not an Alert, so this is false for them.
     */
    val isVisualfyAlert: Boolean
        get() = getData() is Alert<*>

    /**
     * With a null channel the intent has no extras; otherwise "data" holds getData's result, which
     * may be null.
     */
    fun toIntent(): Intent {
        val intent = Intent()
        if (channel != null) {
            intent.putExtra("data", getData() as Serializable?)
        }
        return intent
    }

    val iconNotification: Int
        get() = R.drawable.push_app_icon

    companion object {
        /**
         * Prefix for the log tag in getData.
         */
        private val TAG = Notification::class.java.simpleName
        private const val UNDEFINED = "undefined"
        /**
         * A missing notification_id becomes "" and a missing android_channel_id leaves DEFAULT.
         * The serial key becomes the serial, and userEmail and createdAt stay null.
         */
        fun map(packageName: String, remoteMessage: RemoteMessage): Notification {
            var channel: Channel = Channel.DEFAULT
            val notification = LinkedTreeMap<Any, Any>()
            val notificationMessage = remoteMessage.notification
            val data = remoteMessage.data
            notification["data"] = data
            val notificationId = data["notification_id"] ?: ""
            val channelKey = data["android_channel_id"]
            if (channelKey != null) channel = Channel.getEnum(channelKey)
            val building = data["serial"]

            // Data message not contains notification
            if (notificationMessage != null) {
                val title = notificationMessage.title
                val body = notificationMessage.body
                if (title != null && body != null) {
                    val messageNotification = ArrayMap<Any, Any>()
                    notification["notification"] = messageNotification
                    messageNotification["title"] = title
                    messageNotification["body"] = body
                }
            }
            return Notification(
                notificationId,
                null,
                building,
                packageName,
                channel,
                MessageStatus.PENDING,
                notification,
                null
            )
        }

        /**
         * Only String values are kept; keys holding other types are dropped.
         */
        private fun bundleToMap(bundle: Bundle): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            for (key in bundle.keySet()) {
                val value = bundle[key]
                if (value is String) {
                    map[key] = value
                }
            }
            return map
        }

        /**
         * Title and message are read straight from the Bundle, not from the filtered map, and are
         * stored as the notification title and body only when both are strings.
         */
        fun map(packageName: String, bundle: Bundle): Notification {
            var channel: Channel = Channel.DEFAULT
            val notification = LinkedTreeMap<Any, Any>()
            val data = bundleToMap(bundle)
            notification["data"] = data
            val notificationId = data["notification_id"] ?: ""
            val channelKey = data["android_channel_id"]
            if (channelKey != null) channel = Channel.getEnum(channelKey)
            val building = data["serial"]
            val title = bundle["title"]
            val message = bundle["message"]

            // Silent Data message not contains notification
            if (title is String && message is String) {
                val messageNotification = ArrayMap<Any, Any>()
                notification["notification"] = messageNotification
                messageNotification["title"] = title
                messageNotification["body"] = message
            }
            return Notification(
                notificationId,
                null,
                building,
                packageName,
                channel,
                MessageStatus.PENDING,
                notification,
                null
            )
        }
    }

    /** Property form of getData() for Kotlin callers: the model the push carries. */
    val data: Any?
        @JvmName("dataValue") get() = getData()
}
