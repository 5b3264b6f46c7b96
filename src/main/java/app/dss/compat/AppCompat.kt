package app.dss.compat

import app.dss.compat.*
import android.content.Context
import app.alerts2.ApiManager
import app.dao.HueLightDao
import app.hue.alert.SecurePreferences
import com.google.gson.Gson
import com.lanritia.visualfy.VisualfyApplication
import app.alerts2.DaoByType
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.repositories.DeviceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/*
 * Names the DSS and alert screens use for the application context and the database, pointed at
 * what VisualfyApplication and VisualfyDatabase offer.
 */

/** The application context (VisualfyApplication.AppHelper.appContext). */
fun VisualfyApplication.AppHelper.getAppContext(): Context = appContext

/** The app's database, wrapped so the screens' DAO getters pick the DAO by the type they need. */
fun VisualfyDatabase.DatabaseProvider.getInstance(context: Context): DaoSource = DaoSource(getDatabase(context))

/**
 * The screens build their repositories from a chain of DAO getters whose names follow no DAO
 * (alertDao() where a HueLightDao is wanted, and so on); the repository's parameter type decides.
 * Every getter here returns the database's DAO of the type the caller expects.
 */
class DaoSource(@JvmField val database: VisualfyDatabase) {

    /** The same DAO choice as the account screens' DaoByType. */
    fun <T> dao(type: Class<T>): T = DaoByType(database).dao(type)

    inline fun <reified T> alertDao(): T = dao(T::class.java)
    inline fun <reified T> bulbDao(): T = dao(T::class.java)
    inline fun <reified T> deviceDao(): T = dao(T::class.java)
    inline fun <reified T> groupDao(): T = dao(T::class.java)
    inline fun <reified T> hueLightDao(): T = dao(T::class.java)
    inline fun <reified T> incidenceDao(): T = dao(T::class.java)
    inline fun <reified T> invitationDao(): T = dao(T::class.java)
    inline fun <reified T> lightDao(): T = dao(T::class.java)
    inline fun <reified T> logDao(): T = dao(T::class.java)
    inline fun <reified T> microphoneDao(): T = dao(T::class.java)
    inline fun <reified T> monitoredAppDao(): T = dao(T::class.java)
    inline fun <reified T> notificationDao(): T = dao(T::class.java)
    inline fun <reified T> placeDao(): T = dao(T::class.java)
    inline fun <reified T> roomDao(): T = dao(T::class.java)
    inline fun <reified T> settingDao(): T = dao(T::class.java)
    inline fun <reified T> soundDao(): T = dao(T::class.java)
    inline fun <reified T> timerDao(): T = dao(T::class.java)
    inline fun <reified T> wearableDao(): T = dao(T::class.java)
}

/**
 * The device repository for screens that are not injected, built the way AppComponent builds it:
 * the app database's DAOs, its own IO and Main scopes, the cached API services and the secure
 * preferences.
 */
fun newDeviceRepository(): DeviceRepository {
    val context = VisualfyApplication.AppHelper.appContext
    val database = VisualfyDatabase.getDatabase(context)
    return DeviceRepository(
        context,
        database.alertDao(),
        database.deviceDao(),
        database.hueLightDao(),
        database.incidenceDao(),
        database.invitationDao(),
        database.microphoneDao(),
        database.monitoredAppDao(),
        database.soundDao(),
        database.timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiManager.getDeviceApi(),
        ApiManager.getGraphQlApi(),
        SecurePreferences(context, Gson())
    )
}

/** DeviceRepository() for the screens that build one without arguments; see newDeviceRepository. */
fun DeviceRepository(): DeviceRepository = newDeviceRepository()

/** The database of the application context. */
fun VisualfyDatabase.DatabaseProvider.getInstance(): DaoSource = getInstance(VisualfyApplication.AppHelper.appContext)

/** FirebaseAnalytics.logEvent under its shortened name, bundle first. */
fun com.google.firebase.analytics.FirebaseAnalytics.a(bundle: android.os.Bundle, name: String) = logEvent(name, bundle)

/** The stored app settings. */
fun SecurePreferences.getSettings() = settings

/** Set while a fullscreen alert screen is started; null clears it (fullscreenShown). */
fun SecurePreferences.setScreenOnFlag(value: Boolean?) {
    fullscreenShown = value
}

/** The alert the fullscreen screen shows; null clears it once the alert ended or was dismissed (fullscreenAlertModel). */
fun SecurePreferences.setDismissFlag(value: com.lanritia.visualfy.models.FullscreenAlertModel?) {
    fullscreenAlertModel = value
}

/** The vibration repository for code that is not injected, built like newDeviceRepository. */
fun newVibrationRepository(): com.lanritia.visualfy.repositories.VibrationRepository {
    val context = VisualfyApplication.AppHelper.appContext
    val database = VisualfyDatabase.getDatabase(context)
    return com.lanritia.visualfy.repositories.VibrationRepository(
        context,
        database.alertDao(),
        database.hueLightDao(),
        database.monitoredAppDao(),
        database.soundDao(),
        database.timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiManager.getApi(app.api2.VibrationApi::class)
    )
}

/** The vibration pattern as vibrator timings (Vibration.getPatternAsAList). */
val com.lanritia.visualfy.models.Vibration.patternAsAList: LongArray get() = getPatternAsAList()

/** The alert's microphone serials as "[a,b]" (Alert.getMicrophoneSerialsAsString). */
val com.lanritia.visualfy.models.Alert<*>.microphoneSerialsAsString: String get() = getMicrophoneSerialsAsString()

/** The user's device (UserDevice.device). */
fun com.lanritia.visualfy.models.UserDevice.getDevice(): com.lanritia.visualfy.models.Device = device

/** The serial number the next microphone of the device gets (Device.getNextMicSerial). */
val com.lanritia.visualfy.models.Device.nextMicSerial: Int get() = getNextMicSerial()

/** MicrophoneRepository() for the screens that build one without arguments: the app database's DAOs and an IO scope. */
fun MicrophoneRepository(): com.lanritia.visualfy.repositories.MicrophoneRepository {
    val context = VisualfyApplication.AppHelper.appContext
    val database = VisualfyDatabase.getDatabase(context)
    return com.lanritia.visualfy.repositories.MicrophoneRepository(
        context,
        database.alertDao(),
        database.hueLightDao(),
        database.microphoneDao(),
        database.monitoredAppDao(),
        database.soundDao(),
        database.timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    )
}

/** The installed firmware version of the device (Device.firmware). */
fun com.lanritia.visualfy.models.Device.getFirmware(): String? = firmware

/** Sets the firmware version the device is updating to ("0" when none) (Device.firmwareUpdate). */
fun com.lanritia.visualfy.models.Device.setFirmwareUpdate(update: String?) {
    firmwareUpdate = update
}

/** The pattern's total length in ms (Vibration.getDuration). */
val com.lanritia.visualfy.models.Vibration.duration: Long get() = getDuration()

/** The app's database (of the application context), its DAO getters picking the DAO by the type needed (DaoSource). */
val VisualfyApplication.AppHelper.database: DaoSource get() = DaoSource(VisualfyDatabase.getDatabase(appContext))
