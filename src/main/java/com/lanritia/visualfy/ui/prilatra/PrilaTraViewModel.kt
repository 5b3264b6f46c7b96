/*
 * Guides the device through finding and pairing with a Hue bridge, and publishes progress as an
 * integer in connectionStep. Discovery first runs an NSD search for "_hue._tcp" services. If that
 * search stops without a bridge, or fails, it falls back to a remote lookup through
 * bridgeManager.getBridgesByMeethue. Any bridge found is stored in the repository by saveBridge,
 * and bridge always reads it back from there. sendConnectCommand then asks the bridge to register
 * a user every 2 s until a username arrives or the retries run out. On failure it clears the
 * bridge and restarts discovery.
 */
package com.lanritia.visualfy.ui.prilatra

import android.app.Application
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.HueBridge
import com.lanritia.visualfy.models.vhue.VhueError
import com.lanritia.visualfy.repositories.HueBridgeRepository
import com.lanritia.visualfy.repositories.HueLightRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import logging.Logger2
import java.nio.charset.Charset
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.Gson
import app.prilatra.DeleteBridgeAction
import app.prilatra.SendInfoCommandCoroutine
import app.injected.VhueBridgeCallback
import garmero.BridgeManager

/**
 * The view model is its own NsdManager.DiscoveryListener, so it passes itself to both
 * discoverServices and stopServiceDiscovery.
 */
class PrilaTraViewModel(
    application: Application,
    stateHandle: SavedStateHandle,
    val bridgeManager: BridgeManager,
    @ExternalScope val externalIoScope: CoroutineScope,
    private val appConfig: Gson,
    private val hueBridgeRepository: HueBridgeRepository,
    @JvmField val hueLightRepository: HueLightRepository, private val nsdManager: NsdManager
) : AndroidViewModel(application), NsdManager.DiscoveryListener {

    @JvmField
    val busyFlag = MutableLiveData(false)
    @JvmField val successFlag = MutableLiveData(false)
    val searchingFlag = MutableLiveData(false)
    /**
     * The values set here are 0 (reset after a failed pairing), 1 (no bridge stored), 3 (bridge
     * stored) and 4 (username received).
     */
    val connectionStep = MutableLiveData(0)
    /**
     * Guards against starting a second NSD search while one is running; it is cleared only in the
     * stop and failure callbacks.
     */
    private var discovering = false
    /**
     * A fresh Timer is made for each discovery run and cancelled in onDiscoveryStopped.
     */
    private var discoveryTimeout = Timer()
    @JvmField
    var connectTimer = Timer()
    /**
     * A positive value counts the attempts left and 0 means give up on the next timer tick. -1
     * means pairing has ended, so pending ticks do nothing.
     */
    private var retriesLeft: Long = 10
    /**
     * Not cached, so every access reflects the latest saveBridge or username update.
     */
    val bridge: HueBridge?
        get() = hueBridgeRepository.getHueBridge()

    @JvmField
    val deviceId: String

    /**
     * Uses only the first bridge in the returned JSON array. An empty array or an error stores
     * null, which moves the step to 1.
     */
    fun fetchBridgesFromMeethue() {
        bridgeManager.getBridgesByMeethue(
            VhueBridgeCallback(
                null,
                null,
                { json: String ->
                    val bridges = appConfig.fromJson(json, Array<HueBridge>::class.java)
                    if (bridges.isNotEmpty()) {
                        val bridge = bridges.first()
                        // Cleared so the stored bridge has no credentials and still needs pairing.
                        bridge.username = ""
                        this.saveBridge(bridge)
                    } else {
                        this.saveBridge(null)
                    }
                }, { err: VhueError ->
                    this.saveBridge(null)
                    Logger2.logError(
                        PrilaTraViewModel::class.java.name + "-getBridgeByMeethue",
                        err.description,
                        null
                    )
                })
        )
    }

    /**
     * The timer passes false so the count carries across rounds instead of restarting at 10.
     */
    fun sendConnectCommand(resetRetries: Boolean = true) {
        if (resetRetries) {
            retriesLeft = 10
        }
        // With no stored bridge or no IP, nothing can be paired, so discovery starts instead.
        bridge?.ip?.let { ip ->
            // Re-sends the request every 2 s until the retries run out
            connectTimer = Timer()
            connectTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Trace: starting at 10, each "NEED_CONNECT" reply takes one off. After
                        // ten such replies the count is 0, and the next tick clears the bridge and
                        // restarts discovery.
                        if (retriesLeft > 0) {
                            sendConnectCommand(false)
                        } else if (retriesLeft == 0L) {
                            // Set to -1 first so that later ticks or late replies do not repeat
                            // this teardown.
                            retriesLeft = -1
                            saveBridge(null)
                            viewModelScope.launch(Dispatchers.Main) {
                                connectionStep.value = 0
                            }
                            if (!discovering) {
                                sendDiscoveryCommand()
                            }
                        }
                    }
                }, 2000
            )
            bridgeManager.registerUser(ip, "visualfy#android mobile", VhueBridgeCallback(
                null,
                null,
                { response: String ->
                    when {
                        response == "NEED_CONNECT" -> retriesLeft--
                        // The last comma-separated part of the response is the username
                        response.split(",").last().length > 0 -> {
                            retriesLeft = -1
                            this.bridge?.id?.let { id ->
                                hueBridgeRepository.updateBridgeUsername(
                                    id, response.split(",").last()
                                )
                            }
                            viewModelScope.launch(Dispatchers.Main) {
                                connectionStep.value = 4
                            }
                        }
                        else -> {
                            retriesLeft = -1
                            Logger2.logError("", "Unexpected response: $response", null)
                            viewModelScope.launch(Dispatchers.Main) {
                                connectionStep.value = 0
                            }
                            if (!discovering) {
                                sendDiscoveryCommand()
                            }
                        }
                    }

                }, { error: VhueError ->
                    retriesLeft = -1
                    // Deleting the bridge makes the next sendDiscoveryCommand search again instead
                    // of reporting step 3.
                    saveBridge(null)
                    Logger2.logError(
                        PrilaTraViewModel::class.java.name + "-getBridgeByMeethue",
                        error.description,
                        null
                    )
                    viewModelScope.launch(Dispatchers.Main) {
                        connectionStep.value = 0
                    }
                    if (!discovering) {
                        sendDiscoveryCommand()
                    }
                })
            )
        } ?: run {
            if (!discovering) {
                sendDiscoveryCommand()
            }
        }
    }

    /**
     * With a bridge already stored this only reports step 3. Otherwise it starts an NSD search
     * with a 10 s timeout that stops it if no bridge has been saved by then.
     */
    fun sendDiscoveryCommand() {
        if (bridge != null) {
            viewModelScope.launch {
                connectionStep.value = 3
            }
        } else if (!discovering) {
            discovering = true
            nsdManager.discoverServices(
                "_hue._tcp",
                NsdManager.PROTOCOL_DNS_SD,
                this@PrilaTraViewModel
            )
            discoveryTimeout = Timer()
            discoveryTimeout.schedule(object : TimerTask() {
                override fun run() {
                    if (bridge == null) {
                        stopDiscovery()
                    }
                }
            }, 10000)
        }
    }

    /** Asks the stored bridge for its version; on success the screen moves to the connected step. */
    suspend fun sendInfoCommand() = SendInfoCommandCoroutine(this)()

    /** Forgets this device's Hue lights and reports the bridge as removed. */
    fun deleteBridge() = DeleteBridgeAction(this)()

    /**
     * Progress is posted on Main because this is called from timer, NSD and bridge callback
     * threads.
     */
    fun saveBridge(hueBridge: HueBridge?) {
        if (hueBridge != null) {
            hueBridgeRepository.insertHueBridge(hueBridge)
        } else {
            hueBridgeRepository.deleteHueBridge()
        }
        viewModelScope.launch(Dispatchers.Main) {
            connectionStep.value = if (hueBridge != null) 3 else 1
        }
    }

    /**
     * Does not clear discovering itself; the flag is reset only when NSD reports the stop or a
     * stop failure.
     */
    fun stopDiscovery() {
        if (discovering) {
            nsdManager.stopServiceDiscovery(this@PrilaTraViewModel)
        }
    }

    override fun onDiscoveryStarted(serviceType: String?) {
    }

    override fun onServiceFound(service: NsdServiceInfo?) {
        // Only services whose name contains "Philips hue", ignoring case, are resolved.
        if (service != null && service.serviceName?.contains("Philips hue", true) == true && service.serviceType?.contains("_hue._tcp", true) == true) {
            nsdManager.resolveService(service, object : NsdManager.ResolveListener {
                override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
                    stopDiscovery()
                }

                override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
                    val host = Regex("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b").find(serviceInfo?.host.toString())?.value
                    val port = serviceInfo?.port ?: 0
                    var bridgeId: String? = null
                    // The bridge id comes from the "bridgeid" TXT record, decoded with the
                    // platform default charset.
                    serviceInfo?.attributes?.get("bridgeid")?.let {
                        bridgeId = String(it, Charset.defaultCharset())
                    }
                    // Both an address and a bridge id are required; otherwise null is stored and
                    // the step becomes 1.
                    saveBridge((if (host != null && bridgeId != null) {
                        HueBridge(host, bridgeId!!, port, "")
                    } else {
                        null
                    }))
                    stopDiscovery()
                }
            })
        }
    }

    override fun onServiceLost(service: NsdServiceInfo?) {
        stopDiscovery()
    }

    /**
     * If the stopped search left no bridge, the remote lookup is tried. Clearing discovering lets
     * a later sendDiscoveryCommand start again.
     */
    override fun onDiscoveryStopped(serviceType: String?) {
        if (bridge == null) {
            fetchBridgesFromMeethue()
        }
        discoveryTimeout.cancel()
        discovering = false
    }

    /**
     * A failed NSD start goes straight to the remote lookup.
     */
    override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        discovering = false
        fetchBridgesFromMeethue()
    }

    override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        discovering = false
        fetchBridgesFromMeethue()
    }

    /**
     * These are the same LiveData objects under other names, so updates through either name are
     * seen by both.
     */
    val busy = busyFlag
    val success = successFlag
    val searching = searchingFlag
    val step = connectionStep

    init {
        // Falls back to an empty string when the saved state has no "device" entry.
        deviceId = stateHandle.get<String>("device") ?: ""
    }

}
