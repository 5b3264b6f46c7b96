/*
 * Sets up a UDP audio stream from a device's microphone. The constructor resolves the device
 * through DeviceRepository, using the same ApiManager cache as DeviceConnector. run registers on
 * EventBus, opens a UDP socket on a free port and sends a ListeningRequest with that port. Once
 * the request answers, a background thread waits for a two-byte handshake before handing the
 * socket to UdpReceiver. Failures reach the StepListener as onError or onSelected codes. release
 * undoes the registration, clears active and closes the socket, which also ends any pending
 * receive.
 */
package app.dss

import app.dss.compat.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.EventBus
import app.api2.DeviceApi
import app.api2.GraphQlApi
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.DeviceRepository
import com.google.gson.Gson as AppConfig
import app.dss.compat.BuildHelpers as Helpers
import org.greenrobot.eventbus.Subscribe as i_2
import app.listeners3.StateListener
import app.listeners3.StepListener
import logging.Logger2 as Logger
import app.alerts2.ApiManager
import app.request.ListeningRequest
import services.ServiceFactory
import app.dss.compat.BuildHelpers as AppUtils
import app.hue.alert.SecurePreferences
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Class that makes the required requests to the server via the local network in order to stablish a UDP audio streaming
 */
class MicrophoneStreamer : Runnable {

    val microphone: Microphone
    /**
     * Set by run and cleared by release; the handshake loop reads it to choose between retrying
     * and exiting after a receive error.
     */
    var active = false
    var paused = false
    val udpHandler: StepListener
    /**
     * Opened by run and passed to UdpReceiver after the handshake; only release closes it.
     */
    var socket: DatagramSocket? = null

    val device: Device?

    constructor(microphone: Microphone, dssUdpConnectionHandler: StepListener) {
        // Builds the same repository setup as DeviceConnector.init, then resolves device from the
        // microphone's serial.
        this.microphone = microphone
        this.udpHandler = dssUdpConnectionHandler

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
        val supervisor = SupervisorJob()
        val ioDispatcher = Dispatchers.IO
        val job = CoroutineScope(supervisor.plus(ioDispatcher))
        val residentJob = ServiceFactory.createScope(ioDispatcher)
        val serviceJob = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))

        // Reuse the cached API instance, building its Retrofit client on first use
        var deviceApi = ApiManager.apis[DeviceApi::class] as? DeviceApi
        // A miss here builds and caches the client and the API under the same keys DeviceConnector
        // uses.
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
                // 5 s timeout and a local test host in the test environment; 10 s and the
                // production host otherwise.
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
                ApiManager.retrofits[DeviceApi::class] = retrofit
            }
            deviceApi = retrofit.b(DeviceApi::class.java)
            Helpers.storeApi(DeviceApi::class.java, deviceApi, "api", ApiManager.apis, deviceApi)
        }

        // GraphQlApi follows the same lookup-or-build path with its own cache entries.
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
        device = deviceRepository.getDevice(microphone.serial)
    }

    /**
     * Called from the EventBus handler, the handshake thread and run's error path. Closing the
     * socket makes a receive blocked in the handshake thread throw; since active is already false,
     * that thread then exits without retrying.
     */
    fun release() {
        EventBus.getDefault().unregister(this)

        active = false
        if (socket != null) {
            try {
                socket!!.close()
            } catch (e: Exception) {
                Logger.e("${e.javaClass.name}-releaseRecorder", "Unexpected error", e)
            }
        }
    }

    /**
     * EventBus subscriber, registered from the start of run until release.
     */
    @i_2
    fun onServerResponse(response: BridgeResponse) {


        // Only a BridgeResponse with this action ends the stream here; its code goes to onError
        // unchanged, and other actions are ignored.
        if ("UDP_SERVICE_LAUNCHER" == response.action) {

            udpHandler.onError(response.code)
            release()
        }
    }

    /**
     * Runs on the caller's thread. The ListeningRequest is run directly, and only the handshake
     * wait moves to a new thread.
     */
    override fun run() {
        EventBus.getDefault().register(this)

        // Marked active before any socket work, so the error paths below can tell a live session
        // from a released one.
        active = true
        paused = false
        try {

            // Port 0 lets the system choose a free port, which the ListeningRequest then reports
            // to the device.
            socket = DatagramSocket(0)
            // receive waits at most SOCKET_TIMEOUT ms, then throws SocketTimeoutException, an
            // IOException handled inside the loop.
            socket!!.setSoTimeout(SOCKET_TIMEOUT)
            ListeningRequest(microphone, socket!!.getLocalPort(), object : DssBridge.ListenerCallback {

                // Only two bytes: a longer datagram is cut to its first two bytes, which is all
                // the handshake check reads.
                var buffer = ByteArray(2)
                var packet = DatagramPacket(buffer, buffer.size)

                // Progress from the request is passed straight to the handler.
                override fun onIndexChanged(index: Int) {
                    udpHandler.onIndexChanged(index)
                }

                override fun onEvent(response: BridgeResponse) {

                    // The wait runs on its own thread, so the callback returns at once.
                    Thread {
                        try {
                            var trialCount = 0
                            // Every pass uses one trial, whether receive timed out, threw another
                            // IOException or got a datagram that is not the handshake. Worst case
                            // in production is 5 × (20000 ms timeout + 3750 ms pause) = 118750 ms
                            // before giving up; in the test environment it is 5 × (500 + 1000) =
                            // 7500 ms.
                            while (trialCount < 5) {
                                try {

                                    socket!!.receive(packet)

                                    // The two bytes are decoded with the platform default charset
                                    // and compared with UdpReceiver.UDP_HANDSHAKE.
                                    if (packet != null && String(
                                            Arrays.copyOfRange(
                                                packet!!.getData(),
                                                0,
                                                2
                                            )
                                        ) == UdpReceiver.UDP_HANDSHAKE
                                    ) {
                                        // The sound comes from whichever address and port sent the
                                        // handshake.
                                        UdpReceiver(socket!!, this@MicrophoneStreamer, udpHandler).start()
                                        // Returns without release, so the socket and the EventBus
                                        // registration stay in place while UdpReceiver runs.
                                        return@Thread
                                    }
                                } catch (e: IOException) {
                                    Logger.e("${e.javaClass.name}-checkUdpServer", "Unexpected error", e)

                                    // After release, active is false, so the error came from the
                                    // closed socket and the thread stops instead of sleeping.
                                    if (active) {
                                        Thread.sleep(RETRY_INTERVAL.toLong())
                                    } else {
                                        return@Thread
                                    }
                                }

                                trialCount++
                            }
                            // Reached only after five trials without a handshake.
                            udpHandler.onError(500)
                            release()
                        } catch (e: InterruptedException) {
                            // An interrupt during the retry sleep ends the wait without onError or
                            // release, and restores the interrupt flag.
                            Logger.e("${e.javaClass.name}-checkUdpServer", "Unexpected error", e)
                            Thread.currentThread().interrupt()
                        }
                    }.start()
                }
            }).run()
        } catch (e: IOException) {
            // Catches IOException raised on this thread while opening or configuring the socket or
            // running the request. It reports 501 only if release has not cleared active in the
            // meantime, then releases.
            Logger.e("${e.javaClass.name}-run", "Unexpected error", e)
            if (active) udpHandler.onSelected(501)
            release()
        }
    }

    companion object {

        /**
         * Pause in ms after a receive error while the session is still active.
         */
        val RETRY_INTERVAL = if (AppUtils.isTestEnvironment()) 1000 else 3750
        /**
         * Receive timeout in ms for the handshake socket.
         */
        val SOCKET_TIMEOUT = if (AppUtils.isTestEnvironment()) 500 else 20000
    }
}
