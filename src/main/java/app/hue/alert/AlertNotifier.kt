/*
 * Decides whether a posted notification should bring up the fullscreen alert screen.
 * onNotificationPosted sends messages from the default SMS app through a contact lookup to a
 * building match, and hands every other package name to manageNotification as the alert id. Both
 * paths first store a FullscreenAlertModel in SecurePreferences, then launch
 * FullscreenAlertActivity on the injected scope after a one-second delay. manageNotification also
 * requires lock, Do Not Disturb, sleep mode, hide time and settings checks, and logs why when it
 * declines.
 */
package app.hue.alert

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.models.Settings
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.di.MainScope
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import com.google.gson.Gson

class AlertNotifier(
    private val alertRepository: AlertRepository,
    private val buildingRepository: BuildingRepository,
    @MainScope private val scope: CoroutineScope
) {
    companion object {

        /**
         * Saves the model only when none is stored yet, so a later alert never replaces a stored
         * one; a null id, title or description is saved as an empty string.
         */
        fun showFullscreenAlert(
            alert: Alert<*>?,
            title: String?,
            description: String?,
            context: Context
        ) {
            SecurePreferences(context, Gson()).apply {
                if (fullscreenAlertModel == null) fullscreenAlertModel = FullscreenAlertModel(
                    alert?.id ?: "",
                    title ?: "",
                    description ?: ""
                )
            }
        }

        /**
         * Because && binds tighter than ||, the second test reads (vibration active and vibEnabled
         * false) or colorScreen. For example, colorScreen false, vibration active and vibEnabled
         * true gives false.
         */
        fun shouldShowFullscreen(context: Context, alert: Alert<*>, settings: Settings): Boolean {
            //If colorScreen && light disabled in settings && permission granted => Show Fullscreen Alert
            if (alert.colorScreen && !settings.lightEnabled && PermissionChecks.hasCameraPermission(
                    context
                )
            ) {
                return true
            }
            //If vibration && vibration not enabled in settings, or colorScreen => Show Fullscreen Alert
            if (alert.vibration.active && !settings.vibEnabled || alert.colorScreen) {
                //Show Fullscreen Alert
                return true
            }
            return false
        }

    }

    /**
     * idAlert is the notification's package name when called from onNotificationPosted. If the
     * repository has no alert with this id, nothing happens, not even a log.
     */
    fun manageNotification(
        context: Context,
        idAlert: String,
        title: String?,
        description: String?,
        phoneInPocket: Boolean
    ) {
        val presenter = SecurePreferences(context, Gson())
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // True while the keyguard requires unlocking, so the screen is only shown on a locked
        // device.
        val isLockScreenBeingShown = keyguardManager.isDeviceLocked
        val currentInterruptionFilter = notificationManager.currentInterruptionFilter
        // 1 is NotificationManager.INTERRUPTION_FILTER_ALL, meaning no Do Not Disturb filtering is
        // in effect; any other filter blocks the fullscreen path.
        val isDoNotDisturbModeDisabled = currentInterruptionFilter == 1
        val isNotInSleepMode = !ExtensionHelper.isInSleepMode(presenter.settings)
        var hideAlert = false
        val alert = alertRepository.getAlert(idAlert)
        if (alert != null) {
            // hideAlert becomes true only once the alert's hide time is earlier than now, e.g.
            // hide 100 and now 200; while the hide time is still ahead the alert is not shown.
            if (alert.hide < ExtensionHelper.currentUnixTime()) {
                hideAlert = true
            }
            val areSettingsEnabled = shouldShowFullscreen(context, alert, presenter.settings)
            // All five conditions must hold; otherwise the else branch logs each of them.
            if (isLockScreenBeingShown && isDoNotDisturbModeDisabled && isNotInSleepMode && hideAlert && areSettingsEnabled) {
                //Map monitored alerts by id, skipping the phone app
                val idAlertsMonitored = HashMap<String?, Alert<*>>()
                // The condition reduces to skipping com.android.phone and keeping the first alert
                // seen for each id, since containsKey is already false on an empty map.
                alertRepository.getAllAlerts().forEach { a: Alert<*> ->

                    //Add new alert, if map is not empty and alert not already in map
                    //Or map is empty
                    if (a.id != "com.android.phone" && (!idAlertsMonitored.isEmpty() && !idAlertsMonitored.containsKey(
                            a.id
                        ) || idAlertsMonitored.isEmpty())
                    ) idAlertsMonitored[a.id] = a
                }

                //If notification ID in alerts, trigger fullscreen activity. Otherwise log it
                when {
                    // Falls to the log branch when this alert's id is com.android.phone or
                    // getAllAlerts holds no alert with it.
                    idAlertsMonitored.containsKey(idAlert) -> {
                        // Only a stored value of false starts the screen; any other value just
                        // logs.
                        if (presenter.fullscreenShown == false) {
                            // The model is saved before the coroutine starts, so it is already
                            // stored when the activity is launched a second later.
                            showFullscreenAlert(alert, title, description, context)
                            scope.launch {
                                val showFullScreen =
                                    Intent(context, FullscreenAlertActivity::class.java).apply {
                                        //Setting if phone in pocket
                                        putExtra(
                                            "mPhoneInPocket",
                                            phoneInPocket
                                        )

                                        //New task since started outside an activity, kept out of history
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    }

                                //Delay to start fullscreen activity
                                delay(1000)
                                context.startActivity(showFullScreen)
                            }
                        } else Logger2.log(
                            "m-manageNotification",
                            "Fullscreen already being shown",
                            null
                        )
                    }
                    else -> Logger2.log(
                        "m-manageNotification",
                        "Alert $idAlert not being monitored",
                        null
                    )
                }

            } else {
                // Snapshot of every check for the log. isDeviceSecure is only logged and takes no
                // part in the decision, and the interruption filter is read again here.
                val map = HashMap<String, Any?>().apply {
                    put("isDeviceSecure", keyguardManager.isDeviceSecure)
                    put("isLockScreenBeingShown", isLockScreenBeingShown)
                    put("currentInterruptionFilter", notificationManager.currentInterruptionFilter)
                    put("isDoNotDisturbModeDisabled", isDoNotDisturbModeDisabled)
                    put("isNotInSleepMode", isNotInSleepMode)
                    put("hideAlert", hideAlert)
                    put("areSettingsEnabled", areSettingsEnabled)
                    put("alertId", alert.id)
                }
                Logger2.log("m-manageNotification", "Alert screen not shown:$map", null)
            }
        }
    }

    fun onNotificationPosted(context: Context, event: StatusBarNotification, phoneInPocket: Boolean) {
        val packageName = event.packageName
        // getDefaultSmsPackage returns null when no SMS app is set; the comparison then fails and
        // the notification goes to manageNotification.
        if (packageName == Telephony.Sms.getDefaultSmsPackage(context)) {
            var description = ""

            // sender: the contact's phone number, or else the notification title
            val parcelables = event.notification.extras["android.people"] as Array<*>?
            if (parcelables != null) {
                // Only the first entry of the people extra is used, read as a contact URI string.
                val cursor = context.contentResolver.query(Uri.parse(parcelables[0] as String), null, null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))

                        //Retrieves the first phone number of the contact
                        val hasPhoneIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                        // A missing HAS_PHONE_NUMBER column counts as "0", so only contacts
                        // reporting "1" get the phone query.
                        if ((if (hasPhoneIndex >= 0) cursor.getString(hasPhoneIndex) else "0")
                                .equals("1", ignoreCase = true)
                        ) {
                            // The first phone row's NUMBER becomes the sender that is matched
                            // against buildings.
                            val innerCursor = context.contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null
                            )
                            if (innerCursor != null) {
                                innerCursor.moveToFirst()
                                val phoneIndex = innerCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                if (phoneIndex != -1) description = innerCursor.getString(phoneIndex)
                                innerCursor.close()
                            }

                            //Close contacts db cursor
                            cursor.close()
                        } else {
                            cursor.close()
                        }
                    } else cursor.close()
                }
            } else {
                // With no people extra, the notification title is used as the sender.
                description = event.notification.extras.getString(Notification.EXTRA_TITLE) ?: ""
            }
            // With no building match the method ends without falling back to manageNotification.
            // This path skips the lock, Do Not Disturb, sleep, hide and fullscreenShown checks; it
            // stores the building's SMS alert, the building description as title and the message
            // text.
            buildingRepository.getSmsAccessibleBuildingWith(description) ?.let { building ->
                showFullscreenAlert(
                    building.getSmsAccesibleAlert(),
                    building.description,
                    event.notification.extras.getString(Notification.EXTRA_TEXT),
                    context
                )

                //Show alert on activity start
                scope.launch {
                    val showFullScreen = Intent(context, FullscreenAlertActivity::class.java).apply {
                        //Setting if phone in pocket
                        putExtra("mPhoneInPocket", phoneInPocket)

                        //New task since started outside an activity, kept out of history
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                    // Same one-second wait as in manageNotification before the activity is
                    // started.
                    delay(1000)
                    context.startActivity(showFullScreen)
                }
            }
        } else manageNotification(context, packageName, null, null, phoneInPocket)
    }
}
