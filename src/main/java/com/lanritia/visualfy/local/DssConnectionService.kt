/*
 * Keeps one TCP link to a DSS bridge open for a user. onStartCommand reads host, port and user id
 * from the intent, gets a UserApi client to look up the user's email, and starts a SocketConnector
 * thread. SocketConnector opens the socket and installs it under the service lock, then starts a
 * ConnectionHandler thread that logs in and reads lines until the stream ends. Two timers run
 * beside the read loop: one sends keep_alive every 45 s, the other forwards a command stored in
 * SharedPreferences. The companion fields connected and activeUserId hold the shared link state,
 * and a handler whose socket was replaced by a newer start leaves that state alone.
 */
package com.lanritia.visualfy.local

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.api2.UserApi
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.repositories.UserRepository
import app.hue.alert.SecurePreferences
import app.hue.alert.ExtensionHelper
import app.alerts2.ApiManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.dss.BridgeResponse
import app.dss.DssCommandHandler
import org.greenrobot.eventbus.Subscribe
import app.listeners3.StateListener
import logging.Logger2
import app.request.RequestTask
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class DssConnectionService : Service() {

    companion object {
        /**
         * Set to true when a handler starts reading, and set back to false by handler teardown, by
         * a failed connect or by a failed ping.
         */
        @JvmField
		var connected = false

        /**
         * Holds the user id of the handler that last started reading, and is cleared on the same
         * paths that clear connected.
         */
        @JvmField
		var activeUserId: String? = null
    }

	/**
	 * Replaced only inside setSocket under the service lock, or set to null by onDestroy;
	 * ConnectionHandler.replaced compares it by identity to its own socket.
	 */
	var socket: Socket? = null
	/**
	 * Set under the same lock that setSocket takes, so a connect that finishes after destruction
	 * closes its new socket instead of installing it.
	 */
	private var destroyed = false
	var port = 0
	var host: String? = null
	var userId: String? = null
	/**
	 * Filled from UserRepository on each start and sent in the login line; if it is null, the
	 * login call throws and the handler takes its generic error path.
	 */
	var userEmail: String? = null

    val binder = LocalBinder()

	inner class LocalBinder : Binder()

	override fun onBind(intent: Intent): IBinder = binder

	/**
	 * Closing the socket makes the handler's blocked readLine throw SocketException; because
	 * socket is then either still its own or null, replaced returns false and the handler runs its
	 * normal teardown.
	 */
	@Synchronized
	override fun onDestroy() {
		super.onDestroy()
		destroyed = true
        try {
            socket?.close()
        } catch (e: Exception) {
            Logger2.log("${e.javaClass.name}-onDestroy", "Unexpected error", e)
        }
		socket = null
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)
		// A null intent returns START_REDELIVER_INTENT without connecting, while a start that gets
		// past this line returns START_STICKY.
		if (intent == null) return START_REDELIVER_INTENT
		try {
			// Port is -1 when the extra is absent.
			port = intent.getIntExtra("port", -1)
			host = intent.getStringExtra("host")
			userId = intent.getStringExtra("id")

			// Obtener el cliente de la API, reutilizando el ya creado si existe
			val userApi = ApiManager.getPendingCache()[UserApi::class.java.name] as? UserApi ?: run {
				// On a miss in the pending cache, the Retrofit instance is looked up in the
				// session cache under the same class-name key; a new HTTP client is built only
				// when both caches miss.
				val retrofit = ApiManager.getSessionCache()[UserApi::class.java.name] as? Retrofit ?: run {
					val loggingInterceptor = HttpLoggingInterceptor()
					loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
					val pinnerBuilder = CertificatePinner.Builder()
					// OkHttp accepts a TLS connection to this host only if the certificate chain
					// contains a public key with this SHA-256 pin; the plain-http test URL is not
					// checked.
					pinnerBuilder.add("api.service.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
					val certificatePinner = pinnerBuilder.build()
					val clientBuilder = OkHttpClient.Builder()
					clientBuilder.interceptors().add(loggingInterceptor)
					clientBuilder.interceptors().add(ApiManager.AuthInterceptor())
					clientBuilder.authenticator(ApiManager.TokenAuthenticator())
					clientBuilder.certificatePinner(certificatePinner)
					// Connect timeout is 5 s in the test environment and 10 s otherwise.
					clientBuilder.connectTimeout(if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
					val retrofitBuilder = Retrofit.Builder()
					retrofitBuilder.baseUrl((if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.service.example") + "/api/")
					retrofitBuilder.client(clientBuilder.build())
					retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
					retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
					val newRetrofit = retrofitBuilder.build()
					ApiManager.getSessionCache()[UserApi::class.java.name] = newRetrofit
					newRetrofit
				}
				val api = retrofit.create(UserApi::class.java)
				ApiManager.getPendingCache()[UserApi::class.java.name] = api
				api
			}

			// Obtener el email del usuario desde el repositorio
			var tempRepo = UserRepository(
				VisualfyApplication.AppHelper.appContext,
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).alertDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).hueLightAlertDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).microphoneAlertDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).monitoredAppDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).soundDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).deviceDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).incidenceDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).microphoneDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).ticketDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).timerDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).userDao(),
				VisualfyDatabase.getDatabase(VisualfyApplication.AppHelper.appContext).userBuildingDao(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
                CoroutineScope(SupervisorJob() + Dispatchers.Main),
				userApi,
				SecurePreferences(VisualfyApplication.AppHelper.appContext, Gson())
				)

				// The repository is built here only to read the email, and each start creates
				// three new coroutine scopes for it.
				userEmail = tempRepo.getUserEmail()

			// Conectar el socket en un hilo aparte
			val socketConnector = SocketConnector()
			// The connect runs off this thread because Android does not allow network I/O on the
			// main thread, where onStartCommand runs; every start launches its own connector.
			Thread(socketConnector).start()

		} catch (e: Exception) {
			Logger2.log("${e.javaClass.name}-onStartCommand", "Unexpected error", e)
		}
		return START_STICKY
	}
    inner class SocketConnector : Runnable {
        private val sendQueue = ArrayBlockingQueue<String?>(10)

        /**
         * The service monitor is what orders this method against onDestroy and other connectors.
         * Example: start A installs socket sA; start B then closes sA and installs sB; A's handler
         * gets a SocketException, replaced(sA) sees sB and returns true, so B's connected state
         * stays.
         */
        @Synchronized
        fun setSocket(socket: Socket?) = synchronized(this@DssConnectionService) {
            if (destroyed) {
                socket?.close()
                // SocketException is an IOException, so run's second catch handles it and sets
                // connected to false.
                throw SocketException("Service destroyed before connecting")
            }
            if (this@DssConnectionService.socket != null && this@DssConnectionService.socket!!.isConnected) {
                try {
                    this@DssConnectionService.socket!!.close()
                } catch (e: IOException) {
                    Logger2.log("${e.javaClass.name}-setSocket", "Unexpected error", e)
                }
            }
            this@DssConnectionService.socket = socket
        }

        override fun run() {
            try {
                // Java's InetAddress.getByName resolves a null host to the loopback address.
                setSocket(Socket(InetAddress.getByName(host), port))
                val connectionHandler = ConnectionHandler()
                Thread(connectionHandler).start()
			} catch (e: UnknownHostException) {
                connected = false
			    Logger2.log("DssConnectionService-run", "Initializing socket ${host}:${port} failed, UHE", e)
			} catch (e: IOException) {
                connected = false
			    Logger2.log("DssConnectionService-run", """
     Initializing socket failed, IOE.
     ${e.message}
     """.trimIndent(), e)
            }
        }
    }

    @Suppress("deprecation")
	inner class ConnectionHandler : Runnable {
        /**
         * Null until run opens the output stream; sendFormatted and onCommandSent dereference it
         * with !!, while CommandTask checks it first.
         */
        var writer: PrintWriter? = null
		var pingTimer: Timer? = null
		var commandTimer: Timer? = null

        /**
         * Envía datos al socket con sintaxis similar a String.format.
         * @param format formato tipo String.format
         * @param args argumentos del formato
         */
		fun sendFormatted(format: String, vararg args: Any?) {
            val formatted = String.format(Locale.getDefault(), format, *args)
            writer!!.println(formatted)
            writer!!.flush()
        }

        /**
         * Envía por el socket los comandos recibidos vía EventBus.
         */
        @Subscribe
        fun onCommandSent(command: RequestTask) {
            writer!!.println(command)
            writer!!.flush()
        }


        /** True when a newer start replaced this handler's socket: the link state is the new handler's, not this one's. */
        fun replaced(own: Socket?): Boolean {
            if (socket === own || socket == null) return false
            pingTimer?.cancel()
            commandTimer?.cancel()
            EventBus.getDefault().unregister(this)
            return true
        }

        override fun run() {
            // Captured before anything else so that every teardown path compares against the
            // socket this handler began with.
            val own = socket
            // Registered before the login lines so that posted commands reach this handler while
            // it is still starting up.
            EventBus.getDefault().register(this)
            try {
                // Indicar que estamos conectados
                connected = true
                activeUserId = userId

                // Inicializar reader
                val inputStream = socket!!.getInputStream()
                val inputStreamReader = InputStreamReader(inputStream)
                val reader = BufferedReader(inputStreamReader)

                // Abrir stream de escritura
                val outputStream = socket!!.getOutputStream()
                writer = PrintWriter(outputStream)

                // checkError flushes the writer and reports any earlier write failure; on failure
                // the login lines are skipped, but the timers and the read loop still start.
                if (!writer!!.checkError()) {
                    // Send login
                    sendFormatted("%s@login|user_id:%s", userId!!, userEmail!!)
						sendFormatted("%s@get_info", userId!!)
						sendFormatted("%s@get_status", userId!!)
                }

                // Comenzar timers de "ping" y de envío de comandos por SharedPREfs
                startPingTimer(PingTask())
                startCommandTimer(CommandTask())

                // Iniciar bucle principal que procesa líneas del socket
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    // An empty status reply is answered with add_mic and is not passed to the
                    // parser.
                    if (DssCommandHandler.isEmptyStatusReply(line!!)) {
                        sendFormatted("%s@add_mic", userId!!)
                        continue
                    }
                    line?.let {
                        DssCommandHandler.parseResult(application, it, userId!!)
                    }
                }

                // Si salimos del bucle, conexión cerrada
                if (replaced(own)) return
                connected = false
                activeUserId = null
                EventBus.getDefault().unregister(this)
                pingTimer?.cancel()
                commandTimer?.cancel()
				Logger2.log("DssConnectionService-run", "Connection closed, the nulls!", null)
                reader.close()
            } catch (e: SocketException) {
                if (replaced(own)) return
                connected = false
                activeUserId = null
                // Posts a 500 keep_alive response on the bus so that subscribers learn the link
                // has dropped.
                EventBus.getDefault().post(BridgeResponse(500, "keep_alive"))
                EventBus.getDefault().unregister(this)
                pingTimer?.cancel()
                commandTimer?.cancel()
                e.message?.let {
                    Log.i("DssConnectionService", "Server socketException: $it")
				} ?: Logger2.log("DssConnectionService-run", "Server socketException error.", e)
			} catch (e: Exception) {
                if (replaced(own)) return
                connected = false
                activeUserId = null
                EventBus.getDefault().post(BridgeResponse(500, "keep_alive"))
                EventBus.getDefault().unregister(this)
                pingTimer?.cancel()
                commandTimer?.cancel()
                try {
                    own?.close()
                } catch (ioe: IOException) {
                    Logger2.log("${ioe.javaClass.name}-run", "Unexpected error", ioe)
                }
				Logger2.log("DssConnectionService-run", "Server loop error: ", e)
			}
        }

        /**
         * Inicia el timer responsable de los "pings".
         */
        fun startPingTimer(pingTask: PingTask) {
            // A cancelled Timer cannot be reused, so each call cancels the old one and creates a
            // new Timer with a fresh PingTask.
            pingTimer?.cancel()
            pingTimer = Timer("DSS_PING_TIMER")
            // Ejecuta el task cada 45 segundos tras un delay inicial de 1 segundo.
            pingTimer?.scheduleAtFixedRate(pingTask, 1000, 45000)
        }

        /**
         * Each call replaces the previous command timer in the same way that startPingTimer does.
         */
        fun startCommandTimer(commandTask: CommandTask) {
			commandTimer?.cancel()
			commandTimer = Timer("DSS_COMMAND_TIMER")
            //cada medio segundo debe comprobar si hay un comando en SharedPREfs propio para enviar por el socket
            commandTimer?.scheduleAtFixedRate(commandTask, 500, 500)
        }

        /**
         * Runs the keep_alive RequestTask on the timer thread. The listener treats an
         * onIndexChanged call or any status code other than 200 as a failed ping.
         */
        inner class PingTask : TimerTask() {
            override fun run() {
				val userId = userId

                RequestTask(userId, "keep_alive", object : StateListener {
                    override fun onIndexChanged(index: Int) {
                        handleBadResponse()
                    }

                    override fun onEvent(response: BridgeResponse) {
                        if (response.statusCode != 200) {
                            handleBadResponse()
                        }
                    }

                    // Closing the socket here makes the handler's readLine throw SocketException.
                    // Because socket still equals own, the handler then runs its own teardown and
                    // posts the 500 keep_alive response.
                    fun handleBadResponse() {
                        try {
                            Logger2.log("DssConnectionService-handleBadResponse", "Closing socket", null)
                            connected = false
                            activeUserId = null
                            EventBus.getDefault().unregister(this)
                            pingTimer?.cancel()
                            commandTimer?.cancel()
                            socket?.close()
                        } catch (e: IOException) {
                            Logger2.log("${e.javaClass.name}-handleBadResponse", "Unexpected error", e)
                        } catch (e: NullPointerException) {
                            Logger2.log("${e.javaClass.name}-handleBadResponse", "Unexpected error", e)
                        }
                    }
                }).run()
            }
        }

        inner class CommandTask : TimerTask() {
            override fun run() {
                val preferences = getSharedPreferences("DSSCOMMAND", MODE_PRIVATE)
                val command = preferences.getString("command", null)
                if (writer != null && !writer!!.checkError() && command != null) {
                    // Reiniciar ping
                    startPingTimer(PingTask())

                    val userId = userId
                    writer!!.println("$userId$command")
                    writer!!.flush()

                    val editor = preferences.edit()
                    editor.putString("command", null)
                    // apply writes asynchronously, and the in-memory value is null at once, so the
                    // next 500 ms run does not send the command again.
                    editor.apply()
                }
            }
        }
    }
}
