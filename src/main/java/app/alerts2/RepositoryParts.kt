package app.alerts2

import android.content.Context
import app.dao.AlertDao
import app.dao.BuildingDao
import app.dao.DeviceDao
import app.dao.HueBridgeDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.InvitationDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TicketDao2
import app.dao.TimerDao
import app.dao.UserDao
import app.dao.VideoDao
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/*
 * The account and device screens build their repositories by hand, the way the generated
 * component does: one DAO getter per constructor parameter, in parameter order. The getter names
 * they call (getFirstDao, getSharedDao, soundDao() where a HueLightDao is wanted …) follow no DAO,
 * so the parameter's type decides which DAO of the app database is given. The screens reach these
 * objects through import aliases (Helpers, AppUtils, CommonHelpers, VisualfyDatabase).
 */

/** The app database's DAOs, picked by the type the caller expects. */
class DaoByType(@JvmField val database: VisualfyDatabase) {

    @Suppress("UNCHECKED_CAST")
    fun <T> dao(type: Class<T>): T = when (type) {
        AlertDao::class.java -> database.alertDao()
        BuildingDao::class.java -> database.buildingDao()
        DeviceDao::class.java -> database.deviceDao()
        HueBridgeDao::class.java -> database.hueBridgeDao()
        HueLightDao::class.java -> database.hueLightDao()
        IncidenceDao::class.java -> database.incidenceDao()
        InvitationDao::class.java -> database.invitationDao()
        MicrophoneDao::class.java -> database.microphoneDao()
        MonitoredAppDao::class.java -> database.monitoredAppDao()
        SoundDao::class.java -> database.soundDao()
        TicketDao2::class.java -> database.ticketDao()
        TimerDao::class.java -> database.timerDao()
        UserDao::class.java -> database.userDao()
        VideoDao::class.java -> database.videoDao()
        else -> throw IllegalArgumentException("No DAO of type " + type.name)
    } as T

    inline fun <reified T> alertDao(): T = dao(T::class.java)
    inline fun <reified T> buildingDao(): T = dao(T::class.java)
    inline fun <reified T> hueBridgeDao(): T = dao(T::class.java)
    inline fun <reified T> hueLightAlertDao(): T = dao(T::class.java)
    inline fun <reified T> microphoneDao(): T = dao(T::class.java)
    inline fun <reified T> monitoredAppDao(): T = dao(T::class.java)
    inline fun <reified T> soundDao(): T = dao(T::class.java)
    inline fun <reified T> ticketDao(): T = dao(T::class.java)
    inline fun <reified T> timerDao(): T = dao(T::class.java)
    inline fun <reified T> userBuildingDao(): T = dao(T::class.java)
    inline fun <reified T> userDao(): T = dao(T::class.java)
    inline fun <reified T> userDeviceDao(): T = dao(T::class.java)
}

/** VisualfyDatabase as these screens call it: getDatabase(context) gives the DAOs by type. */
object DatabaseDaos {
    fun getDatabase(context: Context): DaoByType = DaoByType(VisualfyDatabase.getDatabase(context))

    object DatabaseProvider {
        fun getDatabase(context: Context): DaoByType = DatabaseDaos.getDatabase(context)
    }
}

/** The outlined helpers these screens call: DAO getters by parameter, scopes, builders, app version. */
object RepositoryParts {
    val daos: DaoByType get() = DatabaseDaos.getDatabase(VisualfyApplication.appContext)

    inline fun <reified T> getAlarmDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getAlertDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getDeviceDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getFirstDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getSecondDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getThirdDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getFourthDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getHueLightDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getIncidenceDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getInvitationDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getMicrophoneDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getMonitoredAppDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getPrimaryDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getSettingsDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getSharedDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getSoundDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getTagDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getTimerDao(): T = daos.dao(T::class.java)
    inline fun <reified T> getUserDeviceDao(): T = daos.dao(T::class.java)
    inline fun <reified T> alertDao(): T = daos.dao(T::class.java)
    inline fun <reified T> hueLightDao(): T = daos.dao(T::class.java)
    inline fun <reified T> microphoneDao(): T = daos.dao(T::class.java)
    inline fun <reified T> monitoredAppDao(): T = daos.dao(T::class.java)
    inline fun <reified T> soundDao(): T = daos.dao(T::class.java)
    inline fun <reified T> timerDao(): T = daos.dao(T::class.java)

    /** A scope of its own on the dispatcher (the repositories' external IO scope). */
    fun component(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    fun createComponent(dispatcher: CoroutineDispatcher): CoroutineScope = component(dispatcher)
    fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = component(dispatcher)

    /** Checks the expression's value is not null and starts the message builder (AppUtils.checkAndCreateBuilder). */
    fun checkAndCreateBuilder(value: String?, expression: String): StringBuilder {
        requireNotNull(value) { expression }
        return StringBuilder()
    }

    fun newBuilder(text: String?): StringBuilder = StringBuilder().append(text)

    /** The installed app's version name ("" when the package is not found). */
    fun getAppVersionNumber(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

/** ApiFactory.create<Api>(): the cached Retrofit service of that interface. */
object ApiFactory {
    inline fun <reified T : Any> create(): T = ApiManager.getApi(T::class)
}
