/*
 * Gathers the app's Android permission and settings checks. The register functions wrap
 * registerForActivityResult so that a permission or activity result is handed to a plain callback,
 * and the caller launches the returned launcher later. Every predicate that takes a Context
 * returns false for a null context, while version gates treat features older platforms lack as
 * already granted. ensureLocationSettings instead reports asynchronously through a callback on the
 * main thread.
 */
package app.hue.alert

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as RequestMultiplePermissionsContract
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionsContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import androidx.core.content.ContextCompat
import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskExecutors

object PermissionChecks {

    /**
     * Like any registerForActivityResult call, this must run before the activity is started; the
     * launcher takes one permission name, and the callback gets whether it was granted.
     */
    fun registerSinglePermission(activity: ComponentActivity, onCompleted: (isGranted: Boolean) -> Unit): ActivityResultLauncher<String> {
        return activity.registerForActivityResult(RequestPermissionsContract()) { onCompleted(it) }
    }

    /**
     * The callback receives a map from each requested permission name to whether it was granted.
     */
    fun registerMultiplePermissions(activity: ComponentActivity, onCompleted: (permissionsStatuses : Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> {
        return activity.registerForActivityResult(RequestMultiplePermissionsContract()) { onCompleted(it) }
    }

    /**
     * Fragment counterpart of registerMultiplePermissions; the fragment must register before it is
     * started.
     */
    fun registerFragmentMultiplePermissions(fragment: Fragment, onCompleted: (permissionsStatuses : Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> {
        return fragment.registerForActivityResult(RequestMultiplePermissionsContract()) { onCompleted(it) }
    }

    /**
     * The launcher takes an Intent, and the callback gets the returned result code and data.
     */
    fun registerActivityOpenResult(activity: ComponentActivity, onCompleted: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(StartActivityForResultContract()) { onCompleted(it) }
    }

    fun registerFragmentOpenResult(fragment: Fragment, onCompleted: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(StartActivityForResultContract()) { onCompleted(it) }
    }

    fun hasBackgroundLocation(context: Context?) : Boolean {
        // Background location is a separate permission only from Android 10 (Q), so below that any
        // non-null context counts as granted.
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    @JvmStatic
    fun hasCameraPermission(context: Context?) : Boolean {
        return context != null && ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun hasContactsPermission(context: Context?) : Boolean {
        return context != null && ContextCompat.checkSelfPermission(context, READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasDoNotDisturbAccess(context: Context?): Boolean {
        // This is special access that the user grants in system settings, not a runtime permission
        // prompt.
        return context != null && (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted
    }

    @JvmStatic
    fun hasFineAndCoarseLocation(context: Context?) : Boolean {
        // Both must be granted, so a grant of coarse location alone returns false.
        return context != null && ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun canShowAlertOverLockscreen(context: Context?) : Boolean {
        val secureLockscreen = (context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isDeviceSecure
        val currentNotificationFilter = (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.currentInterruptionFilter

        // All four must hold: a secure device lock, notification permission on Android 13 and up,
        // the overlay permission, and an interruption filter of ALL, i.e. no Do Not Disturb
        // filtering. A null context yields null service values and so false.
        return secureLockscreen == true &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasNotificationPermission(context)) &&
                (context != null && Settings.canDrawOverlays(context)) &&
                NotificationManager.INTERRUPTION_FILTER_ALL == currentNotificationFilter
    }

    /**
     * onFinished is called with null at once when context is null and on success of the task, and
     * with the exception on failure of the task.
     */
    fun ensureLocationSettings(context: Context?, onFinished : (Exception?) -> Unit) {
        if (context == null) {
            onFinished(null)
            return
        }

        // The request is only used to describe to the settings check what the location settings
        // must allow; it is never used to get locations.
        val locationRequest = LocationRequest.Builder(1L).setWaitForAccurateLocation(true).build()

        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        // Runs the location settings check for the request
        val result: SettingsClient = LocationServices.getSettingsClient(context)
        val task = result.checkLocationSettings(locationSettingsRequest)
        // Both listeners run on the main thread: success passes null, and failure passes the
        // exception that explains which settings fall short.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { _: LocationSettingsResponse ->
            onFinished(null)
        }
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e: Exception ->
            onFinished(e)
        }
    }

    fun hasFullLocationAccess(context: Context?): Boolean {
        // On versions below Q this reduces to the fine and coarse check, since the background part
        // is then true.
        return hasFineAndCoarseLocation(context) && hasBackgroundLocation(context)
    }

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context?): Boolean {
        // Reads the secure setting that lists enabled listener components and tests whether it
        // contains this package name; a missing setting gives false.
        return context?.let { it ->
            val notificationListeners = Settings.Secure.getString(it.contentResolver, "enabled_notification_listeners")
            notificationListeners != null && notificationListeners.contains(it.packageName)
        } ?: false
    }

    fun hasNotificationPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        // Below Android 13 there is no runtime notification permission, so the user's notification
        // switch for the app decides; if it is off, the version test below makes the result false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {
                return true
            }
        }

        // From Android 13 on, only the POST_NOTIFICATIONS runtime grant counts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPhoneStatePermission(context: Context?): Boolean {
        return context != null && ContextCompat.checkSelfPermission(context, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun canScheduleExactAlarms(alarmManager: AlarmManager?): Boolean {
        // Exact alarms need special access only from Android 12 (S); below that the result is true
        // even for a null manager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager != null && alarmManager.canScheduleExactAlarms()
    }

    /** Full-screen alerts are shown over other apps, which needs the overlay permission. */
    @JvmStatic
    fun hasFullscreenPermission(context: Context?): Boolean = context != null && Settings.canDrawOverlays(context)

    /** The app's notification listener is enabled (notification access). */
    @JvmStatic
    fun hasNotificationAccess(context: Context?): Boolean = isNotificationListenerEnabled(context)
}
