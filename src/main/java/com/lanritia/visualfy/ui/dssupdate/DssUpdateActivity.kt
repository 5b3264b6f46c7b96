/*
 * Runs a firmware update for one device, identified by its serial. On creation it either sends the
 * update command, marks a hot update as finished, or hands off to registration step 4. Once the
 * command is sent, a Timer task reads a stored status code every 3 seconds. Depending on that code
 * it resends the command, starts a firmware download, or hands over to pollUpdateStatus, which
 * compares the device firmware with targetFirmware until it matches or an attempt counter runs
 * out. Results are shown by switching ViewFlipper children on the main thread, because polling
 * runs on Timer and delayed-callback threads. The counters are activity fields, so they keep
 * counting when onPause and onResume stop and restart the timer.
 */
package com.lanritia.visualfy.ui.dssupdate

import app.dss.compat.*
import callbacks.DefaultListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.binding.PelteFenDssBinding
import network.DeviceDataHandler.DeviceCallback
import app.listeners3.ExtendedStateListener
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.ui.dssregisterstep4.DssRegisterStep4Activity
import com.lanritia.visualfy.lite.R
import app.dss.compat.DaoGetters as Helpers
import app.dss.BridgeResponse
import app.dss.DeviceConnector
import app.hue.alert.ExtensionHelper
import app.hue.alert.SecurePreferences as LocalStorage
import app.injected.DialogClickHandler
import app.dispatch.DispatchRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.listeners4.ViewClickListener
import logging.Logger2
import app.alerts2.ApiManager
import network.DeviceDataHandler
import util.concurrency.ThreadUtils
import app.toolbar.ToolbarActivity
import app.dss.compat.DaoGetters as AppUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class DssUpdateActivity : ToolbarActivity() {

    /**
     * Built when the activity object is constructed, before onCreate runs, so both API services
     * are obtained at that point. The first IO scope and the main scope carry a SupervisorJob, so
     * one failing child does not cancel its siblings; the second IO scope has a plain Job.
     */
    val repository: DeviceRepository = DeviceRepository(
        VisualfyApplication.getContext(),
        Helpers.getAlertDao(),
        Helpers.getDeviceDao(),
        AppUtils.getHueLightDao(),
        AppUtils.getIncidenceDao(),
        Helpers.getInvitationDao(),
        AppUtils.getMicrophoneDao(),
        Helpers.getMonitoredAppDao(),
        AppUtils.getSoundDao(),
        Helpers.getTimerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        getDeviceApi(),
        getGraphQlApi(),
        LocalStorage(VisualfyApplication.getContext(), rc.h_2())
    )
    lateinit var binding: PelteFenDssBinding
    /**
     * Set in onCreate from the intent or saved state; onCreate throws when neither holds it, so
     * later code can assume it is initialized.
     */
    lateinit var deviceSerial: String
    @JvmField
    var isHotUpdate = false
    var userDevice: UserDevice? = null
    /**
     * Timer ticks taken by DssCommandTimerTask. At 20 ticks, about 60 s at the 3000 ms period, the
     * task stops and shows the no-connection dialog.
     */
    var statusPollCount = 0
    /**
     * Disconnected passes through pollUpdateStatus. Passes 1 to 11 fetch device data, the 12th
     * shows child 2, and onResume starts over once the count has reached 12.
     */
    var resumeRetryCount = 0
    /**
     * Connected checks whose firmware did not match. Below 360 the next check follows 2500 ms
     * later, so the limit is hit after about 900 s.
     */
    var firmwareCheckCount = 0
    /**
     * Firmware version that pollUpdateStatus waits for the device to report.
     */
    var targetFirmware: String? = null
    /**
     * Non-null only while polling is active; onPause relies on that to decide whether onResume
     * restarts it.
     */
    var pollTimer: Timer? = null
    private var resumePolling = false

    /** Whether accepting the no-connection dialog closes this screen (DialogClickHandler kind 5). */
    @JvmField var shouldFinish = true

    // Returns the cached service, building and caching a pinned client first when needed
    private fun getDeviceApi(): DeviceApi {
        var api = ApiManager.serviceCache[DeviceApi::class] as? DeviceApi
        if (api != null) return api
        // A cached Retrofit instance is reused, so only the service interface is created again.
        var retrofit = ApiManager.retrofitCache[DeviceApi::class] as? ng.a0
        if (retrofit == null) {
            val interceptor = gg.b_2()
            interceptor.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = Helpers.createAuthInterceptor(clientBuilder.c, interceptor)
            clientBuilder.g = AppUtils.attachInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            // Passes a duration of 5 seconds in the test environment and 10 otherwise. The base
            // address switches with the environment in the same way and gets "/api/" appended.
            val r = Helpers.timeoutBuilder(clientBuilder, if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            r.b = AppUtils.appendAndCallback(java.lang.StringBuilder(), if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.vendor.example", "/api/", r, clientBuilder)
            val converterFactory = og.a_2.c()
            r.d.add(AppUtils.addConverterFactory(r.d, converterFactory))
            retrofit = r.c()
            // Cached before the service is created, so later calls reuse this instance even when
            // serviceCache has no entry.
            ApiManager.retrofitCache[DeviceApi::class] = retrofit
        }
        api = retrofit.b(DeviceApi::class.java)
        Helpers.putBinding(DeviceApi::class.java, api, "api", ApiManager.serviceCache, api)
        return api
    }

    // Returns the cached service, building and caching a pinned client first when needed
    private fun getGraphQlApi(): GraphQlApi {
        var api = ApiManager.serviceCache[GraphQlApi::class] as? GraphQlApi
        if (api != null) return api
        // Looked up under GraphQlApi's own key, so this builds a separate client from getDeviceApi
        // even though the settings are the same.
        var retrofit = ApiManager.retrofitCache[GraphQlApi::class] as? ng.a0
        if (retrofit == null) {
            val interceptor = gg.b_2()
            interceptor.b = 1
            val pinnerBuilder = tf.g_2.a_2()
            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val pinner = pinnerBuilder.b()
            val clientBuilder = tf.w_2.a_2()
            val authInterceptor = Helpers.createAuthInterceptor(clientBuilder.c, interceptor)
            clientBuilder.g = AppUtils.attachInterceptor(clientBuilder.c, authInterceptor)
            clientBuilder.r = pinner
            val r = Helpers.timeoutBuilder(clientBuilder, if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            r.b = AppUtils.appendAndCallback(java.lang.StringBuilder(), if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.vendor.example", "/api/", r, clientBuilder)
            val converterFactory = og.a_2.c()
            r.d.add(AppUtils.addConverterFactory(r.d, converterFactory))
            retrofit = r.c()
            ApiManager.retrofitCache[GraphQlApi::class] = retrofit
        }
        api = retrofit.b(GraphQlApi::class.java)
        Helpers.putBinding(GraphQlApi::class.java, api, "api", ApiManager.serviceCache, api)
        return api
    }

    val clickListener = ViewClickListener(13, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView: View = layoutInflater.inflate(R.layout.activity_dss_update, null, false)
        // Stops onCreate at the first required view missing from the layout, naming its resource
        // in the exception.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(id))
        val exitUpdate = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.exit_update)
            ?: missingView(R.id.exit_update)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(inflatedView, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val alertTitle = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.tutorial_conf_alert_title)
            ?: missingView(R.id.tutorial_conf_alert_title)
        val errorTitle = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.update_dss_error_title)
            ?: missingView(R.id.update_dss_error_title)
        val updateErrorButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.update_error_button)
            ?: missingView(R.id.update_error_button)
        val updateOkButton = ViewBindings.findChildViewById<Button>(inflatedView, R.id.update_ok_button)
            ?: missingView(R.id.update_ok_button)
        val viewFlipper = ViewBindings.findChildViewById<ViewFlipper>(inflatedView, R.id.viewFlipper)
            ?: missingView(R.id.viewFlipper)
        binding = PelteFenDssBinding(updateErrorButton, updateOkButton, inflatedView as LinearLayout, exitUpdate, alertTitle, errorTitle, viewFlipper, toolbar)
        requestWindowFeature(5)
        setContentView(binding.root)
        // A fresh launch reads the serial and hot-update flag from the intent. A recreated
        // activity reads the copies written in onSaveInstanceState instead.
        if (savedInstanceState == null) {
            deviceSerial = intent.getStringExtra("serial") ?: throw IllegalStateException("Serial not found in the state handle")
            isHotUpdate = intent.getBooleanExtra("isHotUpdate", false)
        } else {
            deviceSerial = savedInstanceState.getString("serial") ?: throw IllegalStateException("Serial not found in the state handle")
            isHotUpdate = savedInstanceState.getBoolean("isHotUpdate", false)
        }
        // The exit link is shown only for a hot update; otherwise it is removed from the layout.
        if (isHotUpdate) {
            binding.exitUpdate.setVisibility(0)
        } else {
            binding.exitUpdate.setVisibility(8)
        }
        // All three controls share the same listener instance.
        binding.exitUpdate.setOnClickListener(clickListener)
        binding.updateErrorButton.setOnClickListener(clickListener)
        binding.updateOkButton.setOnClickListener(clickListener)
        // With no stored device for the serial, none of the branches runs and the flipper stays on
        // the child the layout shows first.
        val currentUserDevice = repository.getUserDevice(deviceSerial)
        if (currentUserDevice != null) {
            userDevice = currentUserDevice
            // A pending update starts the command flow. With none pending, a hot update is
            // finished on the spot (flag set to "0", saved, child 1 shown), while a normal flow
            // moves on to registration step 4.
            if (currentUserDevice.checkForUpdate()) {
                sendUpdateCommand()
            } else if (isHotUpdate) {
                currentUserDevice.getDevice().setFirmwareUpdate("0")
                repository.updateUserDevice(currentUserDevice)
                binding.viewFlipper.setDisplayedChild(1)
            } else {
                openRegisterStep4()
            }
        }
        setSupportActionBar(binding.toolbar)
        setToolbarTitle("UPDATE", R.layout.toolbar, null)
    }

    /**
     * Passes the serial along and finishes this activity, so going back does not return to the
     * update screen.
     */
    fun openRegisterStep4() {
        val intent = Intent(this@DssUpdateActivity, DssRegisterStep4Activity::class.java)
        intent.putExtra("serial", deviceSerial)
        startActivity(intent)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys match the ones onCreate reads on recreation.
        outState.putString("serial", deviceSerial)
        outState.putBoolean("isHotUpdate", isHotUpdate)
    }

    override fun onPause() {
        super.onPause()
        // Must be recorded before cancelPolling clears pollTimer, otherwise this would always be
        // false.
        resumePolling = pollTimer != null
        cancelPolling()
    }

    override fun onResume() {
        super.onResume()
        if (resumePolling) {
            resumePolling = false
            // A new Timer and a new task are created here because a cancelled java.util.Timer
            // cannot be reused and a TimerTask can be scheduled only once.
            cancelPolling()
            pollTimer = Timer()
            pollTimer?.schedule(DssCommandTimerTask(), 0L, 3000L)
        }
        // A count that reached the limit means polling had stalled in the disconnected branch; it
        // restarts with a fresh set of attempts.
        if (resumeRetryCount >= 12) {
            resumeRetryCount = 0
            pollUpdateStatus()
        }
    }

    /**
     * Called from the timer thread, delayed callbacks and coroutines, and loops by calling itself
     * again. Example: connected with a stale firmware, it repeats every 2500 ms until a match
     * shows child 1 or the 360th miss shows child 2.
     */
    fun pollUpdateStatus() {
        if (DssConnectionService.connected) {
            // Re-reads the device on each pass so firmware stored by another path is seen; it
            // expects the repository to hold a device for the serial.
            userDevice = repository.getUserDevice(deviceSerial)
            userDevice!!.getDevice().getFirmware()
            if (userDevice!!.getDevice().getFirmware() == targetFirmware) {
                val device = userDevice
                device!!.getDevice().setFirmwareUpdate("0")
                repository.updateUserDevice(device)
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.viewFlipper.setDisplayedChild(1)
                }
                return
            }
            firmwareCheckCount++
            if (firmwareCheckCount < 360) {
                // Rescheduling instead of looping frees the calling thread between checks.
                ThreadUtils.postDelayed({ pollUpdateStatus() }, 2500L)
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.viewFlipper.setDisplayedChild(2)
                }
            }
        } else {
            resumeRetryCount++
            if (resumeRetryCount < 12) {
                // Success and failure both re-enter pollUpdateStatus, so this loop ends only when
                // the link returns or the counter reaches 12.
                val handler = DeviceDataHandler(this, null, object : DeviceCallback {
                    override fun onSuccess(device: Device) {
                        lifecycleScope.launch { pollUpdateStatus() }
                    }

                    override fun onFailure(code: Int, errorMessage: String) {
                        Logger2.logError("DssUpdateActivity-onFailure", "Failed to fetch device info: ", null)
                        lifecycleScope.launch { pollUpdateStatus() }
                    }
                })
                repository.getDeviceData(
                    deviceSerial,
                    { device: Device -> handler.onDeviceLoaded(device) },
                    { code: Int, errorMessage: String -> handler.onError(code, errorMessage) }
                )
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.viewFlipper.setDisplayedChild(2)
                }
            }
        }
    }

    /**
     * Can run many times, because the timer task calls it again on every tick that finds no status
     * or an unexpected one. Only connection failure and command-sent are acted on; responses and
     * progress are ignored.
     */
    fun sendUpdateCommand() {
        DeviceConnector.Launcher.sendUpdate(this, deviceSerial,
            object : DefaultListener {

                override fun onResponse(response: BridgeResponse) {
                }

                override fun onDssConnectionFailure(errorCode: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        df.r_2.V(this@DssUpdateActivity, getString(R.string.no_internet_error), getString(R.string.no_dss_connection), getString(R.string.accept), DialogClickHandler(5, this@DssUpdateActivity), "UPDATE_NO_WIFI", false)
                    }
                }

                override fun onProgress(progress: Int) {
                }

                override fun onCommandSent() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // java.util.Timer runs the task on a background thread, with no initial
                        // delay and every 3000 ms, which is why the task switches to Main for UI
                        // work.
                        // The link is up: the update command is queued and its replies polled (it was never queued).
                        SendUpdateCommandContinuation(this@DssUpdateActivity).run()
                    }
                }
            })
    }

    /**
     * Calling it again does nothing, because the second call finds pollTimer null.
     */
    fun cancelPolling() {
        pollTimer?.cancel()
        pollTimer = null
    }

    /**
     * On each tick it reads the status code stored in the DSSCOMMAND_UPDATE preferences and
     * branches on it; lastStatus holds the value last read.
     */
    inner class DssCommandTimerTask : TimerTask() {

        private var lastStatus = -1
        private val pollRunnable = DispatchRunnable(17, this@DssUpdateActivity)

        /**
         * Clears both the in-memory and the stored status to -1, so the next tick does not act on
         * a code that was already handled.
         */
        fun resetStatus() {
            lastStatus = -1
            val prefs = getSharedPreferences("DSSCOMMAND_UPDATE", 0)
            val editor = prefs.edit()
            editor.putInt("status", -1)
            editor.apply()
        }

        /**
         * Posted to Main because run executes on the Timer's own thread.
         */
        fun showUpdateError(activity: DssUpdateActivity) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                df.r_2.V(activity, activity.getString(R.string.no_internet_error), activity.getString(R.string.no_dss_connection), activity.getString(R.string.accept), DialogClickHandler(5, activity), "UPDATE_NO_WIFI", false)
            }
        }

        override fun run() {
            val activity = this@DssUpdateActivity
            try {
                if (activity.statusPollCount < 20) {
                    activity.userDevice = activity.repository.getUserDevice(activity.deviceSerial)
                    // Without a pending update the code is forced to 404, which leads to the
                    // firmware download branch.
                    lastStatus = if (activity.userDevice!!.checkForUpdate()) {
                        getSharedPreferences("DSSCOMMAND_UPDATE", 0).getInt("status", -1)
                    } else {
                        404
                    }
                    activity.userDevice!!.getDevice().getFirmware()
                    val status = lastStatus
                    activity.statusPollCount++
                    if (status != 200) {
                        if (status == 208) {
                            // Hands over to the firmware comparison loop on this timer thread
                            // before the timer is cancelled.
                            activity.pollUpdateStatus()
                            resetStatus()
                            activity.cancelPolling()
                            return
                        }
                        // Example: with no pending update the code is 404, so polling stops and a
                        // download starts on Main. Only the download's failure callback changes
                        // the screen, to child 2.
                        if (status == 400 || status == 404) {
                            resetStatus()
                            activity.cancelPolling()
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.repository.downloadFirmware(activity.deviceSerial, {}, { _: Int, _: String ->
                                    activity.lifecycleScope.launch {
                                        activity.binding.viewFlipper.setDisplayedChild(2)
                                    }
                                })
                            }
                            return
                        }
                        // Any other code resends the command and leaves the timer running. A -1,
                        // meaning nothing stored yet, is left as is; other codes are cleared
                        // first.
                        if (status != 503) {
                            if (status != -1) {
                                resetStatus()
                            }
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.sendUpdateCommand()
                            }
                            return
                        }
                    }
                    ThreadUtils.postDelayed(pollRunnable, 30000L)
                    resetStatus()
                    activity.cancelPolling()
                } else {
                    // After 20 ticks, polling stops and the no-connection dialog is shown.
                    activity.cancelPolling()
                    showUpdateError(activity)
                }
            } catch (e: NullPointerException) {
                // A device missing from the repository makes the !! reads throw; that case also
                // stops polling and shows the dialog.
                Logger2.logError(e.javaClass.name + "-run", "Unexpected error", e)
                activity.cancelPolling()
                showUpdateError(activity)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
