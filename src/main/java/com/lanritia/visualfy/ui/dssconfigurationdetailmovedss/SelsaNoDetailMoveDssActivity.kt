/*
 * Walks a DSS, found by the "serial" intent extra, through a reconnection and then waits for its
 * reply to an add-mic command. updateDssInfo is the retry step. It starts a 500 ms CommandPollTask
 * when a service is active for the serial; otherwise it connects to the stored local IP or just
 * waits. Each of those retries is posted on connectionHandler and counted in connectionAttempts,
 * and at 12 control passes to IxreTiaActivity. The command goes out through the DSSCOMMAND shared
 * preferences and the reply is read from DSSCOMMAND_NEW, with pendingStatusCount and
 * emptyPollCount shared between the timer thread and the activity. onCreate must run first, since
 * it sets binding and connectionHandler.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetailmovedss

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.ActionRunnable as g_2
import androidx.appcompat.widget.Toolbar
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.binding.PelteFenDssBinding
import app.alerts2.DeviceVersionChecker
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity
import app.dss.compat.DaoGetters as AppUtils
import app.dispatch.DispatchRunnable
import app.dss.DssCommandHandler
import app.dss.compat.DaoGetters as Helpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.ui.clicks.ViewClickDispatcher
import logging.Logger2 as Logger
import app.peltefen.PelteFenRunnable
import app.peltefen.DssProgressRunnable
import app.alerts2.ApiManager
import app.toolbar.ToolbarActivity
import app.hue.alert.ExtensionHelper as DssServiceUtils
import app.hue.alert.SecurePreferences
import java.util.Timer
import java.util.TimerTask

class SelsaNoDetailMoveDssActivity : ToolbarActivity() {

    /** No flag set (= DEFAULT_FLAG), under the name the Java runnables read. */
    object Defaults {
        const val FLAG = DEFAULT_FLAG
    }

    /** Stores the fetched user; the version checker then runs for a user with devices or buildings. */
    class UserSyncCallback(
        val userRepository: com.lanritia.visualfy.repositories.UserRepository,
        val deviceChecker: DeviceVersionChecker,
        val activity: SelsaNoDetailMoveDssActivity
    ) : (com.lanritia.visualfy.models.User) -> Unit {
        override fun invoke(user: com.lanritia.visualfy.models.User) {
            userRepository.updateUser(user)
            // A user with neither devices nor buildings is stored but never passed to the version
            // checker.
            if (user.hasDevices() || user.hasBuildings()) {
                deviceChecker.onUserLoaded(user)
            }
        }
    }

    /** A failed profile fetch (code, message) changes nothing here. */
    object NoOpIntStringCallback : (Int, String) -> Unit {
        override fun invoke(code: Int, message: String) {}
    }

    companion object {
        /**
         * Status meaning no reply yet: CommandPollTask counts a poll with this status as pending,
         * and clearCommand resets the status to it.
         */
        const val DEFAULT_FLAG = -1
    }

    /**
     * Set in onCreate; every method touching views needs onCreate to have run first.
     */
    lateinit var binding: PelteFenDssBinding

    /**
     * updateDssInfo asserts this non-null with !!, so starting the activity without the extra
     * throws a NullPointerException there.
     */
    @JvmField var serialNumber: String? = null

    /**
     * Written on the timer thread just before PelteFenRunnable(this, 1) is posted; reading it
     * before any reply arrived throws UninitializedPropertyAccessException.
     */
    lateinit var commandResult: String

    /**
     * The no-argument Handler constructor binds it to the looper of the thread calling onCreate,
     * which is the main thread.
     */
    private lateinit var connectionHandler: Handler

    /**
     * Runs from 0 to 12; at 12 the next updateDssInfo call takes the timeout branch.
     */
    @JvmField var connectionAttempts: Int = 0

    /**
     * Polls that saw status -1; at 20, about 10 s at 500 ms, the command is sent again. Both
     * counters are reset only by sendAddMicCommand.
     */
    private var pendingStatusCount: Int = 0
    /**
     * Polls with a status set but no command; at 120, about 60 s, polling stops through
     * DispatchRunnable(13).
     */
    private var emptyPollCount: Int = 0

    /**
     * Built when the activity instance is created, before onCreate, from the application context;
     * it gets two IO scopes and one main scope of its own.
     */
    val deviceRepository = DeviceRepository(
        VisualfyApplication.getAppContext(),
        Helpers.getTimerDao(),
        Helpers.getSoundDao(),
        AppUtils.getFirstDao(),
        AppUtils.getSecondDao(),
        Helpers.getAlarmDao(),
        AppUtils.getThirdDao(),
        Helpers.getSettingsDao(),
        AppUtils.getFourthDao(),
        Helpers.getTagDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiManager.getApi<DeviceApi>(),
        ApiManager.getApi<GraphQlApi>(),
        SecurePreferences(VisualfyApplication.getAppContext(), com.google.gson.Gson())
    )

    /**
     * Attached to the change-location button in onCreate.
     */
    private val changeLocationListener = ViewClickDispatcher(8, this)

    /**
     * Posted 5 s after each connect attempt; removeCallbacks drops it if still queued.
     */
    private var connectionCheckRunnable: DssProgressRunnable? = DssProgressRunnable(this, 0)
    /**
     * Posted 5 s after an attempt with no usable local IP.
     */
    private var ipRetryRunnable: g_2? = g_2(7, this)

    /**
     * A new Timer is made for each polling start, since a cancelled java.util.Timer cannot
     * schedule again.
     */
    private var commandTimer: Timer? = null

    /**
     * Set in onResume when a search restarts, and passed as the "contact" extra on timeout.
     */
    private var contacted = false

    /**
     * Called from CommandPollTask on the timer thread after 20 pending polls, so the wait starts
     * over with fresh counters.
     */
    fun sendAddMicCommand() {
        emptyPollCount = 0
        pendingStatusCount = 0
        // Converting to Double first avoids integer division: 5 attempts give 41, not 0.
        binding.moveDssProgressBar.progress = (connectionAttempts.toDouble() / 12.0 * 100).toInt()
        getSharedPreferences("DSSCOMMAND", 0).edit()
            .putString("command", "@add_mic").apply()
    }

    private fun cancelCommandTimer() {
        // Stops further runs; a run already in progress finishes.
        commandTimer?.cancel()
    }

    fun updateDssInfo() {
        // A null result only rules out the direct-connect branch.
        val dss = deviceRepository.getUserDevice(serialNumber!!)

        // An active service for the serial wins over every other branch, whatever
        // connectionAttempts is.
        if (DssServiceUtils.isActiveServiceFor(serialNumber)) {
            removeCallbacks()
            // Posted through a fresh main-looper Handler, so removeCallbacks cannot cancel it.
            Handler(Looper.getMainLooper()).postDelayed(PelteFenRunnable(this, 0), 6000L)
            val pollTask = CommandPollTask()
            // Any earlier poll timer is cancelled so two tasks never poll the same preferences.
            cancelCommandTimer()
            val timer = Timer("DSS_ADD_MIC_COMMAND_TIMER")
            commandTimer = timer
            // First poll after 500 ms, then every 500 ms at a fixed rate.
            timer.scheduleAtFixedRate(pollTask, 500L, 500L)
        } else if (dss != null
            && dss.device.hasValidLocalIp()
            && connectionAttempts < 12
        ) {
            val localIp = dss.device.localIp
            DssCommandHandler.connectToDss(this, serialNumber!!, localIp!!)
            connectionHandler.postDelayed(connectionCheckRunnable!!, 5000L)
            ++connectionAttempts
        } else if (connectionAttempts < 12) {
            Logger.log(
                "SelsaNoDetailMoveDssActivity-updateDssInfo",
                "IP not reachable yet",
                null
            )
            connectionHandler.postDelayed(ipRetryRunnable!!, 5000L)
            ++connectionAttempts
        } else {
            Logger.log("SelsaNoDetailMoveDssActivity-updateDssInfo", "Timeout!", null)
            // Queued retries are removed so none fires again after the hand-off.
            removeCallbacks()
            val intent = Intent(this, IxreTiaActivity::class.java)
            intent.putExtra("contact", contacted)
            startActivity(intent)
        }
    }

    private fun removeCallbacks() {
        // Only these two runnables on connectionHandler are removed; posts made through new
        // main-looper Handlers stay queued.
        connectionCheckRunnable?.let { connectionHandler.removeCallbacks(it) }
        ipRetryRunnable?.let { connectionHandler.removeCallbacks(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root itself must be a ViewFlipper.
        val root = this.layoutInflater
            .inflate(R.layout.activity_dss_configuration_detail_move_dss, null, false)

        // Every child view of the layout is required
        fun <T : View> requireChild(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val changeLocationButton = requireChild<Button>(R.id.change_location_button)
        val moveDssDescription = requireChild<TextView>(R.id.move_dss_description)
        val moveDssProgressBar = requireChild<ProgressBar>(R.id.move_dss_progress_bar)
        val moveDssTitle = requireChild<TextView>(R.id.move_dss_title)
        val toolbar0 = requireChild<Toolbar>(R.id.toolbar_0)
        val toolbar1 = requireChild<Toolbar>(R.id.toolbar_1)
        // A root of any other type throws ClassCastException here.
        val flipper = root as ViewFlipper

        // The flipper fills both the root slot and the flipper slot of the binding.
        binding = PelteFenDssBinding(
            flipper,
            changeLocationButton,
            moveDssDescription,
            moveDssProgressBar,
            moveDssTitle,
            toolbar0,
            toolbar1,
            flipper
        )

        this.setContentView(flipper)

        connectionHandler = Handler()

        serialNumber = this.intent.getStringExtra("serial")

        // The title's format placeholder receives "DSS".
        binding.moveDssTitle.text = String.format(
            this.getString(R.string.change_activity_title),
            "DSS"
        )
        binding.changeLocationButton.setOnClickListener(this.changeLocationListener)
        this.setSupportActionBar(binding.toolbar0)
        this.setupActionBar("DSS_CHANGE_PLACE_NOW", R.layout.toolbar, null)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate the count is 0 and nothing happens; a positive count
        // means a search ran before, so it restarts from zero on the second flipper page with
        // toolbar1.
        if (connectionAttempts > 0) {
            connectionAttempts = 0
            binding.moveDssProgressBar.progress = 0
            binding.viewFlipper.displayedChild = 1
            this.setSupportActionBar(binding.toolbar1)
            this.setupActionBar(null, R.layout.toolbar, null)
            updateDssInfo()
            // Set after updateDssInfo; with attempts just reset to 0, that call cannot reach the
            // timeout branch.
            contacted = true
        }
    }

    // Polls the DSS answer to the add-mic command stored in the shared preferences
    private inner class CommandPollTask : TimerTask() {
        private var command: String? = null

        private fun clearCommand() {
            command = null
            // Resets the reply slot to no command and status -1, so later polls do not see this
            // reply again.
            getSharedPreferences("DSSCOMMAND_NEW", 0)
                .edit()
                .putString("command", null as String?).putInt(
                    "status",
                    DEFAULT_FLAG
                )
                .apply()
        }

        override fun run() {
            try {
                // Once pendingStatusCount hits 20 while emptyPollCount is below 120, the next run
                // resends the command; once emptyPollCount reaches 120, the next run gives up.
                if (pendingStatusCount < 20 && emptyPollCount < 120) {
                    val preferences = getSharedPreferences("DSSCOMMAND_NEW", 0)
                    command = preferences.getString("command", null)
                    val status = preferences.getInt("status", DEFAULT_FLAG)
                    if (status == DEFAULT_FLAG) {
                        ++pendingStatusCount
                    } else {
                        if (command != null) {
                            commandResult = command as String
                            Handler(Looper.getMainLooper())
                                .post(PelteFenRunnable(this@SelsaNoDetailMoveDssActivity, 1))
                            clearCommand()
                            cancelCommandTimer()
                        } else {
                            ++emptyPollCount
                        }
                    }
                } else if (emptyPollCount < 120) {
                    sendAddMicCommand()
                } else {
                    Handler(Looper.getMainLooper())
                        .post(DispatchRunnable(13, this@SelsaNoDetailMoveDssActivity))
                    this.clearCommand()
                    cancelCommandTimer()
                }
            } catch (e: NullPointerException) {
                Logger.log(
                    e.javaClass.name + "-run",
                    "Unexpected error",
                    e
                )
                Handler(Looper.getMainLooper()).post(
                    DssProgressRunnable(
                        this@SelsaNoDetailMoveDssActivity,
                        1
                    )
                )
                this.clearCommand()
                cancelCommandTimer()
            }
        }
    }

    /** The DSS left its old place: it is looked for again at the new one. */
    class LaunchActivityScope(private val activity: SelsaNoDetailMoveDssActivity) : () -> Unit {
        /**
         * runOnUiThread runs the lambda at once on the main thread, otherwise posts it there.
         */
        override fun invoke() = activity.runOnUiThread { MoveDssClickLambda(activity).run() }
    }

    /** The move failed with this code: 404 looks again, any other code closes the screen with it. */
    class ActivityIntCallback(private val activity: SelsaNoDetailMoveDssActivity) : (Int, String) -> Unit {
        /**
         * Only the code reaches MoveDssResultLambda; message is dropped.
         */
        override fun invoke(code: Int, message: String) =
            activity.runOnUiThread { MoveDssResultLambda(code, activity).run() }
    }
}
