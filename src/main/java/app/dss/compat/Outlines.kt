package app.dss.compat

import app.alerts2.ApiManager
import app.dao.AlertDao
import app.dao.DeviceDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.InvitationDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import app.hue.alert.ExtensionHelper
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** retrofit2.Retrofit.create under its shortened name (ng.a0.b). */
fun <T> Retrofit.b(service: Class<T>): T = create(service)

/**
 * retrofit2.Retrofit.Builder as the inlined set-ups use it: b = call factory (the built client),
 * d = converter factories, c() = build(). The base URL and the client builder are set by
 * DssOutlines.buildBaseUrl.
 */
class RetrofitBuilderCompat(@JvmField val client: tf.w_2.a_2) {
    @JvmField var b: Call.Factory? = null
    @JvmField val d: MutableList<Converter.Factory> = ArrayList()
    @JvmField var baseUrl: String? = null

    /** The converter factories (d) under Retrofit.Builder's own field name. */
    @JvmField val converterFactories: MutableList<Converter.Factory> = d

    /** Retrofit.Builder.build(): the same as c(). */
    fun build(): Retrofit = c()

    fun c(): Retrofit {
        val builder = Retrofit.Builder().baseUrl(baseUrl!!)
        b?.let { builder.callFactory(it) }
        d.forEach { builder.addConverterFactory(it) }
        return builder.build()
    }
}

/**
 * The small steps R8 outlined from the DSS screens' Retrofit set-ups, under the names the screens
 * call them by (the names differ from screen to screen).
 */
open class DssOutlines {
    /** Adds the logging interceptor to the client's interceptors; the auth interceptor comes next. */
    fun addInterceptor(interceptors: MutableList<Interceptor>, logging: gg.b_2): ApiManager.AuthInterceptor {
        interceptors.add(logging)
        return ApiManager.AuthInterceptor()
    }
    fun addLoggingInterceptor(interceptors: MutableList<Interceptor>, logging: gg.b_2) = addInterceptor(interceptors, logging)
    fun createAuthInterceptor(interceptors: MutableList<Interceptor>, logging: gg.b_2) = addInterceptor(interceptors, logging)

    /** Adds the auth interceptor; the returned authenticator refreshes the token on a 401. */
    fun addInterceptor(interceptors: MutableList<Interceptor>, auth: ApiManager.AuthInterceptor): ApiManager.TokenAuthenticator {
        interceptors.add(auth)
        return ApiManager.TokenAuthenticator()
    }
    fun addRequestInterceptor(interceptors: MutableList<Interceptor>, auth: ApiManager.AuthInterceptor) = addInterceptor(interceptors, auth)
    fun attachInterceptor(interceptors: MutableList<Interceptor>, auth: ApiManager.AuthInterceptor) = addInterceptor(interceptors, auth)

    /** Sets the connect timeout and starts the Retrofit builder for the client. */
    fun createRetrofitBuilder(client: tf.w_2.a_2, timeout: Long, unit: TimeUnit): RetrofitBuilderCompat {
        client.e(timeout, unit)
        return RetrofitBuilderCompat(client)
    }
    fun timeoutBuilder(client: tf.w_2.a_2, timeout: Long, unit: TimeUnit) = createRetrofitBuilder(client, timeout, unit)

    /** Sets the base URL host + path and returns the client built for that host (the call factory). */
    fun buildBaseUrl(sb: StringBuilder, host: String, path: String, retrofit: RetrofitBuilderCompat, client: tf.w_2.a_2): Call.Factory {
        sb.append(host).append(path)
        val url = sb.toString()
        retrofit.baseUrl = url
        return client.build(url.toHttpUrl().host)
    }
    fun appendAndCallback(sb: StringBuilder, host: String, path: String, retrofit: RetrofitBuilderCompat, client: tf.w_2.a_2) =
        buildBaseUrl(sb, host, path, retrofit, client)

    /** The converter factory to add after the ones already listed. */
    fun wrapConverterFactory(factories: MutableList<Converter.Factory>, factory: Converter.Factory): Converter.Factory = factory
    fun addConverterFactory(factories: MutableList<Converter.Factory>, factory: Converter.Factory) = wrapConverterFactory(factories, factory)

    /** Caches the created service under its interface's KClass. */
    fun storeApi(type: Class<*>, api: Any?, name: String, cache: MutableMap<Any, Any>, value: Any) {
        requireNotNull(api) { name }
        cache[type.kotlin] = value
    }
    fun cacheService(type: Class<*>, api: Any?, name: String, cache: MutableMap<Any, Any>, value: Any) = storeApi(type, api, name, cache, value)
    fun putBinding(type: Class<*>, api: Any?, name: String, cache: MutableMap<Any, Any>, value: Any) = storeApi(type, api, name, cache, value)

    /** A scope of its own on dispatcher. */
    fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    fun createComponent(dispatcher: CoroutineDispatcher) = createScope(dispatcher)

    fun isTestEnvironment(): Boolean = ExtensionHelper.isTestEnvironment()
    fun isLocalServer(): Boolean = isTestEnvironment()
    /** An empty builder; s (named by message) must not be null. */
    fun checkAndCreateBuilder(s: String?, message: String): StringBuilder {
        requireNotNull(s) { message }
        return StringBuilder()
    }

    fun isActiveServiceFor(serial: String?): Boolean = ExtensionHelper.isActiveServiceFor(serial)

    protected val database: VisualfyDatabase
        get() = VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext)
}

/**
 * Helpers for screens that keep the DAOs in local values first: the plain names give the DAO they
 * name; the outlined names (getTimerDao, getUserDao, …) give the DAO of the repository parameter
 * they fill, in the order DeviceRepository takes them.
 */
object BuildHelpers : DssOutlines() {
    fun alertDao(): AlertDao = database.alertDao()
    fun deviceDao(): DeviceDao = database.deviceDao()
    fun hueLightDao(): HueLightDao = database.hueLightDao()
    fun incidenceDao(): IncidenceDao = database.incidenceDao()
    fun invitationDao(): InvitationDao = database.invitationDao()
    fun microphoneDao(): MicrophoneDao = database.microphoneDao()
    fun monitoredAppDao(): MonitoredAppDao = database.monitoredAppDao()
    fun soundDao(): SoundDao = database.soundDao()
    fun timerDao(): TimerDao = database.timerDao()

    fun getTimerDao(): AlertDao = database.alertDao()
    fun getDeviceDao(): DeviceDao = database.deviceDao()
    fun getUserDao(): HueLightDao = database.hueLightDao()
    fun getDeviceStatusDao(): IncidenceDao = database.incidenceDao()
    fun getAlarmDao(): InvitationDao = database.invitationDao()
    fun getDeviceConfigDao(): MicrophoneDao = database.microphoneDao()
    fun getSettingsDao(): MonitoredAppDao = database.monitoredAppDao()
    fun getNotificationDao(): SoundDao = database.soundDao()
    fun getTagDao(): TimerDao = database.timerDao()
}

/**
 * Helpers for screens that pass the DAO getters straight into a repository constructor: every
 * getter gives the database's DAO of the parameter's type (see DaoSource).
 */
object DaoGetters : DssOutlines() {
    val source: DaoSource get() = DaoSource(database)

    inline fun <reified T> getAlertDao(): T = source.dao(T::class.java)
    inline fun <reified T> getDeviceDao(): T = source.dao(T::class.java)
    inline fun <reified T> getHueLightDao(): T = source.dao(T::class.java)
    inline fun <reified T> getHuelightDao(): T = source.dao(T::class.java)
    inline fun <reified T> getIncidenceDao(): T = source.dao(T::class.java)
    inline fun <reified T> getInvitationDao(): T = source.dao(T::class.java)
    inline fun <reified T> getMicrophoneDao(): T = source.dao(T::class.java)
    inline fun <reified T> getMonitoredAppDao(): T = source.dao(T::class.java)
    inline fun <reified T> getSoundDao(): T = source.dao(T::class.java)
    inline fun <reified T> getTimerDao(): T = source.dao(T::class.java)
    inline fun <reified T> getTagDao(): T = source.dao(T::class.java)
    inline fun <reified T> getAlarmDao(): T = source.dao(T::class.java)
    inline fun <reified T> getSettingsDao(): T = source.dao(T::class.java)
    inline fun <reified T> getFirstDao(): T = source.dao(T::class.java)
    inline fun <reified T> getSecondDao(): T = source.dao(T::class.java)
    inline fun <reified T> getThirdDao(): T = source.dao(T::class.java)
    inline fun <reified T> getFourthDao(): T = source.dao(T::class.java)
    inline fun <reified T> alertDao(): T = source.dao(T::class.java)
    inline fun <reified T> deviceDao(): T = source.dao(T::class.java)
    inline fun <reified T> hueLightDao(): T = source.dao(T::class.java)
    inline fun <reified T> incidenceDao(): T = source.dao(T::class.java)
    inline fun <reified T> invitationDao(): T = source.dao(T::class.java)
    inline fun <reified T> microphoneDao(): T = source.dao(T::class.java)
    inline fun <reified T> monitoredAppDao(): T = source.dao(T::class.java)
    inline fun <reified T> soundDao(): T = source.dao(T::class.java)
    inline fun <reified T> timerDao(): T = source.dao(T::class.java)
}
