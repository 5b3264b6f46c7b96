/*
 * Looks up a device by serial through DeviceRepository and opens a local link to it. It then
 * confirms the link with keep-alive requests before it may send a request that carries the token.
 * Launcher or getDefault run a new instance on AsyncTask's executor, and run calls connectDevice.
 * connectDevice either checks an existing DssConnectionService link through KeepAliveCallback, or
 * opens a new link with connectToDss and hands off to RetryCallback. Those callbacks share this
 * instance's index, devices, retryCount, token, waitMs and handler fields, and report outcomes to
 * the handler as onReset or as onPositionChanged codes.
 */
package app.dss

import app.dss.compat.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import android.os.AsyncTask
import app.api2.DeviceApi
import app.api2.GraphQlApi
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.repositories.DeviceRepository
import com.google.gson.Gson as AppConfig
import app.dss.compat.BuildHelpers as Helpers
import app.listeners3.ExtendedStateListener
import logging.Logger2 as Logger
import app.alerts2.ApiManager
import app.request.RequestTask
import services.ServiceFactory
import app.dss.compat.BuildHelpers as AppUtils
import app.hue.alert.SecurePreferences
import java.util.concurrent.TimeUnit

/**
 * Responsible for sending requests to the server via the local network and processing, when applicable, the responses
 * received.
 */
class DeviceConnector : Runnable {

    /**
     * Forwarded to launchRequest. The short constructor sets -1, and any value of 0 or less
     * selects the RequestTask variant without a wait.
     */
    var waitMs = 0
    /**
     * When null, a confirmed link ends at handler.onReset and no request is sent;
     * startWithoutLocalIp and sendUpdate always leave it null.
     */
    var token: String? = null
    var context: Context? = null
    /**
     * Position in devices currently being tried. connectDevice and RetryCallback advance it with
     * ++index, so it always equals the argument of the next connectDevice call.
     */
    var index = 0
    /**
     * init replaces this with a list holding the single repository lookup for the serial; a null
     * entry throws NullPointerException at the !! in connectDevice.
     */
    var devices: ArrayList<Device?> = ArrayList()
    var handler: ExtendedStateListener? = null
    /**
     * Keep-alive retries RetryCallback has made for the current device; it is set to 0 before each
     * device's first keep-alive, so every device gets the same retry budget.
     */
    var retryCount = 0

    constructor(context: Context?, serial: String?, token: String?, handler: ExtendedStateListener?) :
            this(context, serial, token, -1, handler)
    constructor(context: Context?, serial: String?, token: String?, waitMs: Int, handler: ExtendedStateListener?) {
        init(context, serial, token, waitMs, handler)
    }

    /**
     * Entry point for AsyncTask.execute; for a fresh instance index is 0.
     */
    override fun run() {
        connectDevice(index)
    }

    /**
     * Resets every field and rebuilds devices, so a second call discards the previous list and its
     * progress.
     */
    fun init(context: Context?, serial: String?, token: String?, waitMs: Int, handler: ExtendedStateListener?) {
        this.handler = handler
        this.context = context
        this.token = token
        this.devices = ArrayList()
        this.waitMs = waitMs

        val appContext = VisualfyApplication.AppHelper.getAppContext()
        val alertDao = Helpers.alertDao()
        val deviceDao = Helpers.deviceDao()
        val hueLightDao = ServiceFactory.hueLightDao()
        val incidenceDao = ServiceFactory.incidenceDao()
        val invitationDao = Helpers.invitationDao()
        val microphoneDao = ServiceFactory.microphoneDao()
        val monitoredAppDao = Helpers.monitoredAppDao()
        val soundDao = ServiceFactory.soundDao()
        val timerDao = Helpers.timerDao()
        // Each instance builds its own scopes and hands all three to the repository: a supervised
        // IO scope, one from ServiceFactory and a supervised Main scope.
        val supervisor = SupervisorJob()
        val ioDispatcher = Dispatchers.IO
        val job = CoroutineScope(supervisor.plus(ioDispatcher))
        val residentJob = ServiceFactory.createScope(ioDispatcher)
        val serviceJob = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))

        // Reuse the cached API instance, building its Retrofit client on first use
        var deviceApi = ApiManager.apis[DeviceApi::class] as? DeviceApi
        // The client object in ApiManager.retrofits is reused if present; otherwise it is built
        // once and stored. The cache keys are the same ones MicrophoneStreamer uses, so whichever
        // class runs first fills the cache for both.
        if (deviceApi == null) {
            var retrofit = ApiManager.retrofits[DeviceApi::class] as? ng.a0
            if (retrofit == null) {
                val interceptor = gg.b_2()
                interceptor.b = 1
                val pinnerBuilder = tf.g_2.a_2()
                pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                val certificatePinner = pinnerBuilder.b()
                val clientBuilder = tf.w_2.a_2()
                val requestInterceptor = Helpers.addInterceptor(clientBuilder.c, interceptor)
                clientBuilder.g = ServiceFactory.addRequestInterceptor(clientBuilder.c, requestInterceptor)
                clientBuilder.r = certificatePinner
                // The timeout is 5 seconds in the test environment and 10 otherwise; the base URL
                // likewise switches to a local test host, with /api/ appended.
                val retrofitBuilder = Helpers.createRetrofitBuilder(
                    clientBuilder,
                    if (AppUtils.isTestEnvironment()) 5L else 10L,
                    TimeUnit.SECONDS
                )
                retrofitBuilder.b = ServiceFactory.buildBaseUrl(
                    StringBuilder(),
                    if (AppUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                    "/api/",
                    retrofitBuilder,
                    clientBuilder
                )
                val converterFactory = og.a_2.c()
                // The converter factory is wrapped and appended to retrofitBuilder.d before the
                // client is built by c().
                val wrappedFactory = ServiceFactory.wrapConverterFactory(retrofitBuilder.d, converterFactory)
                retrofitBuilder.d.add(wrappedFactory)
                retrofit = retrofitBuilder.c()
                ApiManager.retrofits[DeviceApi::class] = retrofit
            }
            deviceApi = retrofit.b(DeviceApi::class.java)
            // Stores the new API in ApiManager.apis under its class, so later constructions skip
            // this whole block.
            Helpers.storeApi(DeviceApi::class.java, deviceApi, "api", ApiManager.apis, deviceApi)
        }

        // Same lookup-or-build sequence as for DeviceApi, with its own cache entries.
        var graphQlApi = ApiManager.apis[GraphQlApi::class] as? GraphQlApi
        if (graphQlApi == null) {
            var retrofit = ApiManager.retrofits[GraphQlApi::class] as? ng.a0
            if (retrofit == null) {
                val interceptor = gg.b_2()
                interceptor.b = 1
                val pinnerBuilder = tf.g_2.a_2()
                pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                val certificatePinner = pinnerBuilder.b()
                val clientBuilder = tf.w_2.a_2()
                val requestInterceptor = Helpers.addInterceptor(clientBuilder.c, interceptor)
                clientBuilder.g = ServiceFactory.addRequestInterceptor(clientBuilder.c, requestInterceptor)
                clientBuilder.r = certificatePinner
                val retrofitBuilder = Helpers.createRetrofitBuilder(
                    clientBuilder,
                    if (AppUtils.isTestEnvironment()) 5L else 10L,
                    TimeUnit.SECONDS
                )
                retrofitBuilder.b = ServiceFactory.buildBaseUrl(
                    StringBuilder(),
                    if (AppUtils.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example",
                    "/api/",
                    retrofitBuilder,
                    clientBuilder
                )
                val converterFactory = og.a_2.c()
                val wrappedFactory = ServiceFactory.wrapConverterFactory(retrofitBuilder.d, converterFactory)
                retrofitBuilder.d.add(wrappedFactory)
                retrofit = retrofitBuilder.c()
                ApiManager.retrofits[GraphQlApi::class] = retrofit
            }
            graphQlApi = retrofit.b(GraphQlApi::class.java)
            Helpers.storeApi(GraphQlApi::class.java, graphQlApi, "api", ApiManager.apis, graphQlApi)
        }

        // The repository is built here only to resolve the serial; SecurePreferences receives a
        // new Gson instance.
        val deviceRepository = DeviceRepository(
            appContext,
            alertDao,
            deviceDao,
            hueLightDao,
            incidenceDao,
            invitationDao,
            microphoneDao,
            monitoredAppDao,
            soundDao,
            timerDao,
            job,
            residentJob,
            serviceJob,
            deviceApi,
            graphQlApi,
            SecurePreferences(VisualfyApplication.AppHelper.getAppContext(), AppConfig())
        )
        // Index 0 is this device; unless more are added, devices.size is 1 for the failure checks
        // in connectDevice and RetryCallback.
        devices.add(deviceRepository.getDevice(serial))
    }

    /**
     * Device i is skipped when it has no valid local IP. If it was the last one, this reports 404
     * when the list holds a single device and 503 when there are several. Example: with one
     * device, index 0 < 0 is false and size == 1, so the handler gets 404.
     */
    fun connectDevice(i: Int) {
        val ip = devices[i]!!.localIp
        val serial = devices[i]!!.serial

        if (!devices[i]!!.hasValidLocalIp()) {
            if (index < devices.size - 1) {
                connectDevice(++index)
            } else if (devices.size == 1) {
                handler!!.onPositionChanged(404)
            } else {
                handler!!.onPositionChanged(503)
            }
        } else if (DssConnectionService.connected) {
            // The keep-alive targets the currently linked id rather than serial, so
            // KeepAliveCallback can tell when the link belongs to a different device.
            RequestTask(DssConnectionService.activeUserId, "keep_alive", KeepAliveCallback(this, serial, ip)).run()
        } else {
            connectToDss(context!!, serial, ip)
            // Gives the new link 500 ms before the first keep-alive.
            pause()

            // RetryCallback counts from here. With its limit of 3, a device gets at most four
            // keep-alives in total before the connector moves on.
            retryCount = 0
            RequestTask(serial, "keep_alive", RetryCallback(this, serial)).run()
        }
    }

    companion object {

        @JvmField
        val TAG: String = DeviceConnector::class.java.simpleName

        /** Same as Launcher.startDefault. */
        fun getDefault(context: Context, serial: String?, token: String?, handler: ExtendedStateListener?) =
            Launcher.startDefault(context, serial, token, handler)

        /**
         * Sends the request that carries the token for serial; a waitMs of 0 or below, including
         * the default -1, picks the variant without a delay.
         */
        fun launchRequest(c: DeviceConnector, serial: String?, waitMs: Int) {
            if (waitMs > 0) RequestTask(serial, c.token, waitMs, c.handler).run() else RequestTask(serial, c.token, c.handler).run()
        }

        /**
         * Blocks the calling thread for 500 ms. On interrupt it logs and sets the interrupt flag
         * again, so code further up the same thread can still see it.
         */
        fun pause() {
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Logger.e("$TAG-sleep", "Unexpected error", e)
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Each entry point constructs the connector, including the repository lookup in init, on the
     * calling thread; the connection steps then run through AsyncTask.execute.
     */
    object Launcher {

        @JvmStatic
        fun startWithoutLocalIp (context: Context, serial: String?, dssConnectionHandler: ExtendedStateListener) {
            AsyncTask.execute(DeviceConnector(context, serial, null, dssConnectionHandler))
        }

        /**
         * Connects for a firmware update. The update command itself is queued in the DSSCOMMAND
         * preferences once the link is up (onReset).
         */
        fun sendUpdate(context: Context, serial: String?, handler: ExtendedStateListener) =
            startWithoutLocalIp(context, serial, handler)

        @JvmStatic
        fun startDefault(context: Context, serial: String?, token: String?, handler: ExtendedStateListener?) {
            AsyncTask.execute(DeviceConnector(context, serial, token, handler))
        }

        /**
         * The only launcher that forwards a caller-chosen waitMs; the others end up with -1.
         */
        fun start(context: Context, serial: String?, token: String?, waitMs: Int, dssConnectionHandler: ExtendedStateListener) {
            AsyncTask.execute(DeviceConnector(context, serial, token, waitMs, dssConnectionHandler))
        }
    }
}
