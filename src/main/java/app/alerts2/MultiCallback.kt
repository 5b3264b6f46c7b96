/*
 * Serves as one callback object for several unrelated asynchronous results: a Facebook Graph
 * response, an Optional consumer, and Play Services task success, failure and completion
 * listeners. The interface method that runs decides what primary and secondary must be, and each
 * method casts them to the types its caller passed. A mismatched construction therefore fails with
 * ClassCastException. kind is read only by apply, where 1 reschedules every stored timer with
 * AlarmManager and any other value cancels one alert's alarm. The remaining methods log out with a
 * Firebase token, report a failed geofence request, or log in once a token task completes.
 */
package app.alerts2

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import callbacks.UserCallback
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import app.alerts2.DatabaseDaos as VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.services.BootReceiver
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity
import com.lanritia.visualfy.ui.customviews.LoadingButton
import com.lanritia.visualfy.ui.login.LoginActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import dialogs.DialogHelper
import app.injected.DialogClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger2
import app.login.LoginErrorLambda
import login.LoginSuccess
import org.json.JSONObject
import app.hue.alert.Optional
import app.hue.alert.ExtensionHelper
import app.hue.alert.PermissionChecks
import app.hue.alert.SecurePreferences

// Shared callback; kind selects how primary and secondary are used
class MultiCallback(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?
) : GraphRequest.GraphJSONObjectCallback, Optional.Consumer<Any?>, OnFailureListener,
    OnSuccessListener<Any?>, OnCompleteListener<Any?> {

    // Result of the Facebook "me" request, handed to the social login listener
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        // FacebookLoginCallback passes the LoginResult as primary and its helper as secondary. The
        // Graph JSON, possibly null, goes to the listener unchanged.
        val loginResult = primary as LoginResult
        val helper = secondary as FacebookLoginHelper
        helper.listener.onFacebookUser(loginResult.accessToken, obj)
    }

    override fun apply(t: Any?) {
        // In both branches t must be the AlarmManager. Kind 1 expects a Context then a
        // BootReceiver; other kinds expect an Alert then a Context.
        when (kind) {
            1 -> {
                val context = primary as Context
                val alert = secondary as BootReceiver
                val timer = t as AlarmManager

                // A new TimerRepository over the database DAOs, with its own IO scope, supplies
                // every stored timer.
                for (pendingAlert in TimerRepository(
                    context,
                    VisualfyDatabase.getDatabase(context).alertDao(),
                    VisualfyDatabase.getDatabase(context).soundDao(),
                    VisualfyDatabase.getDatabase(context).microphoneDao(),
                    VisualfyDatabase.getDatabase(context).ticketDao(),
                    VisualfyDatabase.getDatabase(context).userDao(),
                    CoroutineScope(SupervisorJob() + Dispatchers.IO),
                    SecurePreferences(context, Gson())
                ).getAllTimers()) {
                    // When exact alarms may not be scheduled, no timer gets an alarm.
                    if (PermissionChecks.canScheduleExactAlarms(timer)) {
                        // Each timer must have a sound, or the !! throws and ends the loop.
                        // Completed timers and those with both dates zero are skipped.
                        if (!pendingAlert.sound!!.isCompleted && (pendingAlert.sound!!.alarmDate != 0L || pendingAlert.sound!!.offsetDate != 0L)) {
                            // The requestCode and timer extra tie this PendingIntent to the timer.
                            // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing one,
                            // and FLAG_IMMUTABLE keeps receivers from altering it.
                            val intent = PendingIntent.getBroadcast(
                                context,
                                pendingAlert.sound!!.requestCode,
                                Intent(
                                    context,
                                    TimerAlarmManager::class.java
                                )
                                    .putExtra(
                                        "timer",
                                        pendingAlert.sound!!.id
                                    ),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                            val alarmDate: Long
                            // A non-zero offsetDate wins and is consumed. For offsetDate 5000 and
                            // alarmDate 3000, the alarm is set for 5000, offsetDate is cleared and
                            // the timer is saved, so the next pass schedules 3000.
                            if (pendingAlert.sound!!.offsetDate != 0L) {
                                alarmDate = pendingAlert.sound!!.offsetDate
                                pendingAlert.sound!!.offsetDate = 0L
                                val repository = TimerRepository(
                                    context,
                                    VisualfyDatabase.getDatabase(context).alertDao(),
                                    VisualfyDatabase.getDatabase(context).soundDao(),
                                    VisualfyDatabase.getDatabase(context).microphoneDao(),
                                    VisualfyDatabase.getDatabase(context).ticketDao(),
                                    VisualfyDatabase.getDatabase(context).userDao(),
                                    CoroutineScope(SupervisorJob() + Dispatchers.IO),
                                    SecurePreferences(context, Gson())
                                )
                                repository.insertAlertTimer(pendingAlert)
                            } else {
                                alarmDate = pendingAlert.sound!!.alarmDate
                            }
                            // Type 0 is AlarmManager.RTC_WAKEUP, so the date is wall-clock
                            // milliseconds and the alarm wakes the device, even while idle.
                            timer.setExactAndAllowWhileIdle(0, alarmDate, intent)
                        }
                    }
                }
            }
            else -> {
                val alert = primary as Alert<*>
                val context = secondary as Context
                val timer = t as AlarmManager

                // Cancelling needs an intent equal to the one used when scheduling, which the
                // timer's getIntent supplies.
                timer.cancel(
                    (alert.sound as Timer).getIntent(
                        context
                    )
                )
            }
        }
    }

    /**
     * Here primary holds the preferences, secondary the privacy terms activity and t the token.
     * With no stored login nothing happens, and a null token throws at the !!.
     */
    override fun onSuccess(t: Any?) {
        val preferences = primary as SecurePreferences
        val application = secondary as CheckNewPrivacyPolicyTermsActivity
        val firebaseToken = t as String?
        val loginData: LoginData? = preferences.getLoginData()
        if (loginData != null) {
            val disabledMessage: UserRepository =
                application.userRepository
            disabledMessage.logout(
                firebaseToken!!,
                UserCallback(application)
            )
        }
    }

    /**
     * Handles a failure to add geofences. The launcher may be null, in which case only the log
     * entry is written.
     */
    override fun onFailure(exception: Exception) {
        val activity = primary as Activity
        val launcher = secondary as ActivityResultLauncher<*>?
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationEnabled = locationManager.isLocationEnabled
        if (!locationEnabled) {
            // Only a disabled location service offers the dialog, and its click handler receives
            // the launcher.
            if (launcher != null) {
                val s = activity.getString(R.string.places)
                val message = activity.getString(R.string.places_location_off)
                val ok = activity.getString(R.string.accept)
                val dismiss = activity.getString(R.string.not_now)
                DialogHelper.showDialog(
                    activity,
                    s,
                    message,
                    ok,
                    dismiss,
                    DialogClickHandler(
                        0,
                        launcher
                    )
                )
            }
            Logger2.e(
                "i" + ("-startGeofencingService"),
                "Failed to add Geofences: Location disabled",
                null
            )
        } else {
            Logger2.e(
                "i" + ("-startGeofencingService"),
                "Failed to add Geofences: Unknown error",
                null
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // primary is the UserInfo, possibly null, and secondary is the login activity; the task's
        // result is the token string.
        val userInfo = primary as UserInfo?
        val activity = secondary as LoginActivity
        if (task.isSuccessful && userInfo != null) {
            val viewModel = activity.viewModel
            // The first string is read from emailInput and the second from passwordInput, and both
            // go to login with the token.
            val userPassword = (activity.binding.emailInput as TextInputEditText).text.toString()
            val confirmPassword = (activity.binding.passwordInput as TextInputEditText).text.toString()
            val token = task.result as String
            val callback = StartupRepositories(activity)
            viewModel.userRepository.login(
                viewModel.app.applicationContext,
                userInfo,
                userPassword, confirmPassword, token,
                LoginSuccess(
                    viewModel,
                    callback
                ),
                LoginErrorLambda(viewModel)
            )
        } else {
            (activity.binding.loginButton as LoadingButton).setLoading(false)
            // A failed task or a null UserInfo stops the button's loading state and shows a
            // dialog. With a network the missing token is reported; without one the lost
            // connection is.
            if (ExtensionHelper.isNetworkAvailable(activity)) {
                val title = activity.getString(R.string.login)
                val message = activity.getString(R.string.no_firebase_token)
                DialogHelper.showDialog(activity, title, message)
            } else {
                val title = activity.getString(R.string.no_internet_error)
                val message = activity.getString(R.string.no_internet_error_text)
                DialogHelper.showDialog(activity, title, message)
            }
        }
    }
}
