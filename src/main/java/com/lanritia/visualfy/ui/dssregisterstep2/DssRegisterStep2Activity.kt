/*
 * Drives the second DSS registration step with a ViewFlipper of three pages: a start page, a
 * searching page and a found page. Pressing continue, or resuming once a search has begun, starts
 * repeated lookups. Each lookup in updateDssInfo builds a DeviceRepository and checks whether this
 * serial already has an active service. If not, it asks DssCommandHandler to connect to the stored
 * local IP or simply waits, and reschedules itself on connectionHandler every 5 s up to 12 times.
 * The click handler, updateDssInfo and the pause and resume callbacks share retryCount, contact
 * and isServiceFound to decide when a search stops or restarts, while every HTTP service is taken
 * from ApiManager's caches or built and stored there on first use.
 */
package com.lanritia.visualfy.ui.dssregisterstep2

import app.dss.compat.*
import kotlinx.coroutines.SupervisorJob
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import app.api2.BuildingApi
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.api2.InvitationApi
import app.binding.DssRegisterStep2Binding
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity
import app.dss.compat.BuildHelpers as NetworkTimeUtils
import app.hue.alert.SecurePreferences
import app.alerts2.ApiManager
import app.alerts2.DeviceVersionChecker
import app.dss.DssCommandHandler
import app.dss.compat.BuildHelpers as Helpers
import logging.Logger2
import app.dss.compat.BuildHelpers as AppUtils
import app.toolbar.ToolbarActivity
import java.util.concurrent.TimeUnit

/**
 * Expects a "serial" string extra in its starting intent. Flipper child 0 shows at start, child 1
 * during the search and child 2 once the service is found, and each page has its own toolbar.
 */
class DssRegisterStep2Activity : ToolbarActivity() {

    /**
     * Set once in onCreate, after every required view has been found; its root and its viewFlipper
     * are the same ViewFlipper object.
     */
    lateinit var binding: DssRegisterStep2Binding

    /**
     * Device serial that every lookup uses; onCreate fills it from the "serial" extra when it is
     * still null.
     */
    var serial: String? = null

    /**
     * Number of polls scheduled in the current search: 0 to 12 while searching, left at 12 after a
     * timeout, and set to 100 by onPause only as a signal for onResume to restart.
     */
    var retryCount = 0
    /**
     * Becomes true once a search has been started by continue or by onResume; it is sent to
     * IxreTiaActivity on timeout and makes onPause arm a restart.
     */
    var contact = false
    /**
     * Once true, onResume no longer restarts the search, so the found page is left alone.
     */
    var isServiceFound = false
    /**
     * Created in onCreate with the main thread's looper, so both polls run updateDssInfo on the
     * main thread; stopPolling needs it to be initialised.
     */
    lateinit var connectionHandler: Handler
    /**
     * Posted after a connect attempt to the stored local IP and reruns the lookup directly 5 s
     * later, without the reload that unreachablePoll does.
     */
    val localIpPoll = Runnable { updateDssInfo() }
    // Without a local IP yet the poll reloads the profile and devices first (ActionRunnable 11 -> updateDssInfo).
    val unreachablePoll: Runnable = androidx.activity.ActionRunnable(11, this)
    /**
     * Shared by the continue and done buttons; a click from any other view id does nothing.
     */
    val clickHandler = View.OnClickListener { view ->
        val id = view.id
        if (id != R.id.continue_button) {
            if (id == R.id.done_button) {
                // Pending polls are removed before finishing so that none fires on a finished
                // activity.
                stopPolling()
                finish()
                return@OnClickListener
            }
            return@OnClickListener
        }
        // Continue starts a fresh search. The count is reset so it gets its full 12 polls, the
        // searching page and its toolbar are shown, and the first lookup runs at once; contact is
        // set after that, so pause and resume restart the search from then on.
        retryCount = 0
        (binding.viewFlipper as ViewFlipper).displayedChild = 1
        setToolbar(binding.toolbar1 as Toolbar)
        setupToolbar(null, R.layout.toolbar, null)
        updateDssInfo()
        contact = true
    }

    /**
     * Cancels both pending poll runnables, which ends the current search until something calls
     * updateDssInfo again. It runs on done, on pause, on success and on timeout.
     */
    fun stopPolling() {
        connectionHandler.removeCallbacks(localIpPoll)
        connectionHandler.removeCallbacks(unreachablePoll)
    }

    /** Shows an error text ("code-message") a lookup got back. */
    fun showMessage(message: String) = android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show()

    /**
     * One step of the search, called by continue, onResume, both polls and
     * ConnectionStateListener. Every call builds new scopes, services and a DeviceRepository, and
     * only ApiManager's caches persist between calls. The branches are tried in order: active
     * service, then a stored usable local IP, then waiting. Because both retry branches need
     * retryCount below 12, the timeout branch runs on the thirteenth call, after 12 polls of 5 s
     * each, which is about a minute.
     */
    fun updateDssInfo() {
        val context = VisualfyApplication.appContext
        val timerDao = Helpers.getTimerDao()
        val deviceDao = Helpers.getDeviceDao()
        val userDao = AppUtils.getUserDao()
        val deviceStatusDao = AppUtils.getDeviceStatusDao()
        val alarmDao = Helpers.getAlarmDao()
        val deviceConfigDao = AppUtils.getDeviceConfigDao()
        val settingsDao = Helpers.getSettingsDao()
        val notificationDao = AppUtils.getNotificationDao()
        val tagDao = Helpers.getTagDao()
        val ioJob = SupervisorJob()
        val ioDispatcher = Dispatchers.IO
        val ioScope = CoroutineScope(ioJob.plus(ioDispatcher))
        val backgroundScope = AppUtils.createComponent(ioDispatcher)
        // ioScope runs on the IO dispatcher and mainScope on the main dispatcher, each with its
        // own SupervisorJob, so one failed child does not cancel its siblings.
        val mainScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
        // Reuse the cached service, else build it on a pinned client
        var deviceApi = ApiManager.serviceCache[DeviceApi::class] as? DeviceApi
        if (deviceApi == null) {
            // The second cache is also keyed per API class, so DeviceApi gets its own entry even
            // though the four build blocks here configure their services identically.
            var retrofit = ApiManager.retrofitCache[DeviceApi::class] as? ng.a0
            if (retrofit == null) {
                val loggingInterceptor = gg.b_2()
                loggingInterceptor.b = 1
                val pinnerBuilder = tf.g_2.a_2()
                pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                val certificatePinner = pinnerBuilder.b()
                val clientBuilder = tf.w_2.a_2()
                val requestInterceptor = Helpers.addLoggingInterceptor(clientBuilder.c, loggingInterceptor)
                clientBuilder.g = AppUtils.addInterceptor(clientBuilder.c, requestInterceptor)
                clientBuilder.r = certificatePinner
                // Timeouts are 5 s against the local server and 10 s otherwise; the same
                // isLocalServer check picks the base host below, so timeout and host always switch
                // together.
                val retrofitBuilder = Helpers.createRetrofitBuilder(
                    clientBuilder,
                    if (NetworkTimeUtils.isLocalServer()) 5L else 10L,
                    TimeUnit.SECONDS
                )
                // The base URL is the chosen host with "/api/" appended.
                retrofitBuilder.b = AppUtils.buildBaseUrl(
                    StringBuilder(),
                    if (NetworkTimeUtils.isLocalServer()) "http://localhost:57695" else "https://api.example",
                    "/api/",
                    retrofitBuilder,
                    clientBuilder
                )
                val converterFactory = og.a_2.c()
                val adapterFactory = AppUtils.addConverterFactory(retrofitBuilder.d, converterFactory)
                retrofitBuilder.d.add(adapterFactory)
                // Stored before the service is created, so a later miss in serviceCache can still
                // reuse this object instead of building another.
                retrofit = retrofitBuilder.c()
                ApiManager.retrofitCache[DeviceApi::class] = retrofit
            }
            deviceApi = retrofit.b(DeviceApi::class.java)
            // From here on, the next call finds DeviceApi in serviceCache and skips the whole
            // build block.
            Helpers.cacheService(DeviceApi::class.java, deviceApi, "api", ApiManager.serviceCache, deviceApi)
        }
        // Same lookup-or-build sequence under the GraphQlApi key. UserFetchCallback reads the same
        // key, so whichever of the two runs first builds the service and the other reuses it.
        var graphQlApi = ApiManager.serviceCache[GraphQlApi::class] as? GraphQlApi
        if (graphQlApi == null) {
            var retrofit = ApiManager.retrofitCache[GraphQlApi::class] as? ng.a0
            if (retrofit == null) {
                val loggingInterceptor = gg.b_2()
                loggingInterceptor.b = 1
                val pinnerBuilder = tf.g_2.a_2()
                pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                val certificatePinner = pinnerBuilder.b()
                val clientBuilder = tf.w_2.a_2()
                val requestInterceptor = Helpers.addLoggingInterceptor(clientBuilder.c, loggingInterceptor)
                clientBuilder.g = AppUtils.addInterceptor(clientBuilder.c, requestInterceptor)
                clientBuilder.r = certificatePinner
                val timeout = if (NetworkTimeUtils.isLocalServer()) {
                    5L
                } else {
                    10L
                }
                val retrofitBuilder = Helpers.createRetrofitBuilder(clientBuilder, timeout, TimeUnit.SECONDS)
                retrofitBuilder.b = AppUtils.buildBaseUrl(
                    StringBuilder(),
                    if (NetworkTimeUtils.isLocalServer()) "http://localhost:57695" else "https://api.example",
                    "/api/",
                    retrofitBuilder,
                    clientBuilder
                )
                val converterFactory = og.a_2.c()
                val adapterFactory = AppUtils.addConverterFactory(retrofitBuilder.d, converterFactory)
                retrofitBuilder.d.add(adapterFactory)
                retrofit = retrofitBuilder.c()
                ApiManager.retrofitCache[GraphQlApi::class] = retrofit
            }
            graphQlApi = retrofit.b(GraphQlApi::class.java)
            Helpers.cacheService(GraphQlApi::class.java, graphQlApi, "api", ApiManager.serviceCache, graphQlApi)
        }
        // A new preferences object is built on every call and handed to the repository together
        // with both services.
        val preferencesContext = VisualfyApplication.appContext
        val gson = rc.h_2()
        val securePreferences = SecurePreferences(preferencesContext, gson)
        val deviceRepository = DeviceRepository(
            context,
            timerDao,
            deviceDao,
            userDao,
            deviceStatusDao,
            alarmDao,
            deviceConfigDao,
            settingsDao,
            notificationDao,
            tagDao,
            ioScope,
            backgroundScope,
            mainScope,
            deviceApi,
            graphQlApi,
            securePreferences
        )
        // The stored record for this serial. A null result skips the local IP branch and leads to
        // waiting or to the timeout.
        val userDevice = deviceRepository.getUserDevice(serial!!)
        // Checked first, so a found service ends the search even when retryCount has already
        // reached 12.
        if (NetworkTimeUtils.isActiveServiceFor(serial)) {
            // Polls are cancelled and isServiceFound is set before the found page opens, so
            // neither a pending poll nor onResume can restart the search.
            stopPolling()
            isServiceFound = true
            (binding.viewFlipper as ViewFlipper).displayedChild = 2
            setToolbar(binding.toolbar2 as Toolbar)
            setupToolbar(null, R.layout.toolbar, null)
            trackScreen(this, "DSS_FOUND", "DSS_FOUND")
            DssFoundActivity.start(this, 4)
        } else if (userDevice != null && userDevice.device.hasValidLocalIp() && retryCount < 12) {
            // The !! relies on hasValidLocalIp having passed just before.
            val localIp = userDevice.device.localIp
            DssCommandHandler.connectToDss(this, serial!!, localIp!!)
            // Each retry waits 5 s. Starting from 0, the twelfth poll is scheduled when the count
            // goes from 11 to 12.
            connectionHandler.postDelayed(localIpPoll, 5000L)
            retryCount++
        } else if (retryCount < 12) {
            Logger2.log(
                "DssRegisterStep2Activity-updateDssInfo",
                "IP not reachable yet",
                null as Throwable?
            )
            connectionHandler.postDelayed(unreachablePoll, 5000L)
            retryCount++
        } else {
            // Reached on the call after the twelfth retry. The found screen is not shown and this
            // activity stays open under IxreTiaActivity.
            Logger2.log("DssRegisterStep2Activity-updateDssInfo", "Timeout!", null as Throwable?)
            stopPolling()
            // Opening IxreTiaActivity pauses this activity, and because contact is true after any
            // button or resume start, onPause arms a fresh search for when the user comes back.
            val intent = Intent(this, IxreTiaActivity::class.java)
            intent.putExtra("contact", contact)
            startActivity(intent)
        }
    }

    /**
     * Inflates the layout without a parent and binds every required view by hand, then wires both
     * buttons and shows the start toolbar. A missing view throws before setContentView runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_dss_register_step_2, null, false)
        // Every view is required; the first one missing is reported by its id
        var missingId = R.id.connect_dss_help_label
        val helpLabel = ViewBindings.findChildViewById<View>(view, R.id.connect_dss_help_label) as TextView?
        if (helpLabel != null) {
            missingId = R.id.connect_dss_help_label_2
            val helpLabel2 = ViewBindings.findChildViewById<View>(view, R.id.connect_dss_help_label_2) as TextView?
            if (helpLabel2 != null) {
                missingId = R.id.connect_dss_help_label_title
                val helpLabelTitle = ViewBindings.findChildViewById<View>(view, R.id.connect_dss_help_label_title) as TextView?
                if (helpLabelTitle != null) {
                    missingId = R.id.continue_button
                    val continueButton = ViewBindings.findChildViewById<View>(view, R.id.continue_button) as Button?
                    if (continueButton != null) {
                        missingId = R.id.done_button
                        val doneButton = ViewBindings.findChildViewById<View>(view, R.id.done_button) as Button?
                        if (doneButton != null) {
                            missingId = R.id.toolbar_0
                            val toolbar0 = ViewBindings.findChildViewById<View>(view, R.id.toolbar_0) as Toolbar?
                            if (toolbar0 != null) {
                                missingId = R.id.toolbar_1
                                val toolbar1 = ViewBindings.findChildViewById<View>(view, R.id.toolbar_1) as Toolbar?
                                if (toolbar1 != null) {
                                    missingId = R.id.toolbar_2
                                    val toolbar2 = ViewBindings.findChildViewById<View>(view, R.id.toolbar_2) as Toolbar?
                                    if (toolbar2 != null) {
                                        // The layout root must itself be a ViewFlipper, since this
                                        // cast has no fallback.
                                        val flipper = view as ViewFlipper
                                        // The flipper is passed twice, as the root and as
                                        // viewFlipper, which the click handler, updateDssInfo and
                                        // onResume use to switch pages.
                                        binding = DssRegisterStep2Binding(
                                            flipper,
                                            helpLabel,
                                            helpLabel2,
                                            helpLabelTitle,
                                            continueButton,
                                            doneButton,
                                            toolbar0,
                                            toolbar1,
                                            toolbar2,
                                            flipper
                                        )
                                        setContentView(flipper)
                                        // Created before the buttons are wired, so no lookup can
                                        // run without a handler to post polls on.
                                        connectionHandler = Handler()
                                        // serial is read from the intent whenever it is not set yet.
                                        // Lookups need it to be non-null.
                                        if (serial == null) {
                                            serial = intent.getStringExtra("serial")
                                        }
                                        (binding.continueButton as Button).setOnClickListener(clickHandler)
                                        (binding.doneButton as Button).setOnClickListener(clickHandler)
                                        // The start page uses toolbar0; the searching and found
                                        // pages swap in toolbar1 and toolbar2 later.
                                        setToolbar(binding.toolbar0)
                                        setupToolbar("CONNECT_DSS", R.layout.toolbar, null)
                                        trackScreen(this, "READ_QR", "READ_QR")
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; missingId then holds the id of that view,
        // which the message reports by resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Pausing always cancels pending polls. Example: the user pressed continue and 3 polls have
     * run; pausing removes the pending poll and sets retryCount to 100, and onResume then resets
     * it to 0 and starts over with 12 polls.
     */
    override fun onPause() {
        super.onPause()
        stopPolling()
        // A positive count makes onResume start a new search
        if (contact) retryCount = 100
    }

    /**
     * Restarts the search only when retryCount is positive and the service has not been found. On
     * a first start retryCount is 0, so the start page stays; the steps then match the continue
     * button's.
     */
    override fun onResume() {
        super.onResume()
        if (retryCount <= 0 || isServiceFound) return
        retryCount = 0
        (binding.viewFlipper as ViewFlipper).displayedChild = 1
        setToolbar(binding.toolbar1 as Toolbar)
        setupToolbar(null, R.layout.toolbar, null)
        updateDssInfo()
        contact = true
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }

    // Runs the DSS lookup again whatever the result
    class ConnectionStateListener(val activity: DssRegisterStep2Activity) : Function2<Int, String?, Unit> {
        /**
         * Both the code and the message are ignored. A failure therefore also triggers a new
         * lookup, and the 12-poll limit in updateDssInfo still caps how often polls are
         * rescheduled.
         */
        override fun invoke(code: Int, message: String?) {
            activity.updateDssInfo()
        }
    }

    // Stores the fetched user and its invitations, then loads its buildings when it has any
    class UserFetchCallback(
        val userRepository: UserRepository,
        val deviceChecker: DeviceVersionChecker,
        val activity: DssRegisterStep2Activity
    ) : (User) -> Unit {
        /**
         * The user is saved first and its invitations next, so both are stored even when the user
         * has no devices or buildings.
         */
        override fun invoke(user: User) {
            userRepository.updateUser(user)
            val context = VisualfyApplication.appContext
            val timerDao = Helpers.getTimerDao()
            val userDao = AppUtils.getUserDao()
            val alarmDao = Helpers.getAlarmDao()
            val settingsDao = Helpers.getSettingsDao()
            val notificationDao = AppUtils.getNotificationDao()
            val tagDao = Helpers.getTagDao()
            val ioJob = SupervisorJob()
            val ioDispatcher = Dispatchers.IO
            val ioScope = CoroutineScope(ioJob.plus(ioDispatcher))
            val backgroundScope = AppUtils.createComponent(ioDispatcher)
            val mainJob = SupervisorJob()
            val mainDispatcher = Dispatchers.Main
            val mainScope = CoroutineScope(mainJob.plus(mainDispatcher))
            // Built under the InvitationApi key by the same cache-or-build sequence as the
            // services in updateDssInfo.
            var invitationApi = ApiManager.serviceCache[InvitationApi::class] as? InvitationApi
            if (invitationApi == null) {
                var retrofit = ApiManager.retrofitCache[InvitationApi::class] as? ng.a0
                if (retrofit == null) {
                    val loggingInterceptor = gg.b_2()
                    loggingInterceptor.b = 1
                    val pinnerBuilder = tf.g_2.a_2()
                    pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                    val certificatePinner = pinnerBuilder.b()
                    val clientBuilder = tf.w_2.a_2()
                    val requestInterceptor = Helpers.addLoggingInterceptor(clientBuilder.c, loggingInterceptor)
                    clientBuilder.g = AppUtils.addInterceptor(clientBuilder.c, requestInterceptor)
                    clientBuilder.r = certificatePinner
                    val retrofitBuilder = Helpers.createRetrofitBuilder(
                        clientBuilder,
                        if (NetworkTimeUtils.isLocalServer()) 5L else 10L,
                        TimeUnit.SECONDS
                    )
                    retrofitBuilder.b = AppUtils.buildBaseUrl(
                        StringBuilder(),
                        if (NetworkTimeUtils.isLocalServer()) "http://localhost:57695" else "https://api.example",
                        "/api/",
                        retrofitBuilder,
                        clientBuilder
                    )
                    val converterFactory = og.a_2.c()
                    val adapterFactory = AppUtils.addConverterFactory(retrofitBuilder.d, converterFactory)
                    retrofitBuilder.d.add(adapterFactory)
                    retrofit = retrofitBuilder.c()
                    ApiManager.retrofitCache[InvitationApi::class] = retrofit
                }
                invitationApi = retrofit.b(InvitationApi::class.java)
                Helpers.cacheService(
                    InvitationApi::class.java,
                    invitationApi,
                    "api",
                    ApiManager.serviceCache,
                    invitationApi
                )
            }
            // A new InvitationRepository is made for this single insert and is not kept
            // afterwards.
            InvitationRepository(
                context,
                timerDao,
                userDao,
                alarmDao,
                settingsDao,
                notificationDao,
                tagDao,
                ioScope,
                backgroundScope,
                mainScope,
                invitationApi
            ).insertInvitations(user.invitations)
            // onUserLoaded and the repository setup run when the user has devices or buildings;
            // the building request further down additionally needs buildings.
            if (user.hasDevices() || user.hasBuildings()) {
                deviceChecker.onUserLoaded(user)
                val email = user.email
                val buildingContext = VisualfyApplication.appContext
                val buildingTimerDao = Helpers.getTimerDao()
                // buildingDao, ticketDao and userDao come straight from the database instance,
                // while the other DAOs come from the helpers.
                val buildingDao = VisualfyDatabase.getDatabase(VisualfyApplication.appContext).buildingDao()
                val buildingUserDao = AppUtils.getUserDao()
                val buildingSettingsDao = Helpers.getSettingsDao()
                val buildingNotificationDao = AppUtils.getNotificationDao()
                val buildingTagDao = Helpers.getTagDao()
                val dbTimerDao = VisualfyDatabase.getDatabase(VisualfyApplication.appContext).ticketDao()
                val userBuildingDao = VisualfyDatabase.getDatabase(VisualfyApplication.appContext).userDao()
                val firstBackgroundScope = AppUtils.createComponent(ioDispatcher)
                val secondBackgroundScope = AppUtils.createComponent(ioDispatcher)
                val buildingMainScope = CoroutineScope(SupervisorJob().plus(mainDispatcher))
                // BuildingApi gets its own cache entry; the GraphQlApi block after it reuses the
                // service if updateDssInfo already built it.
                var buildingApi = ApiManager.serviceCache[BuildingApi::class] as? BuildingApi
                if (buildingApi == null) {
                    var retrofit = ApiManager.retrofitCache[BuildingApi::class] as? ng.a0
                    if (retrofit == null) {
                        val loggingInterceptor = gg.b_2()
                        loggingInterceptor.b = 1
                        val pinnerBuilder = tf.g_2.a_2()
                        pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                        val certificatePinner = pinnerBuilder.b()
                        val clientBuilder = tf.w_2.a_2()
                        val requestInterceptor = Helpers.addLoggingInterceptor(clientBuilder.c, loggingInterceptor)
                        clientBuilder.g = AppUtils.addInterceptor(clientBuilder.c, requestInterceptor)
                        clientBuilder.r = certificatePinner
                        val retrofitBuilder = Helpers.createRetrofitBuilder(
                            clientBuilder,
                            if (NetworkTimeUtils.isLocalServer()) 5L else 10L,
                            TimeUnit.SECONDS
                        )
                        retrofitBuilder.b = AppUtils.buildBaseUrl(
                            StringBuilder(),
                            if (NetworkTimeUtils.isLocalServer()) "http://localhost:57695" else "https://api.example",
                            "/api/",
                            retrofitBuilder,
                            clientBuilder
                        )
                        val converterFactory = og.a_2.c()
                        val adapterFactory = AppUtils.addConverterFactory(retrofitBuilder.d, converterFactory)
                        retrofitBuilder.d.add(adapterFactory)
                        retrofit = retrofitBuilder.c()
                        ApiManager.retrofitCache[BuildingApi::class] = retrofit
                    }
                    buildingApi = retrofit.b(BuildingApi::class.java)
                    Helpers.cacheService(BuildingApi::class.java, buildingApi, "api", ApiManager.serviceCache, buildingApi)
                }
                var graphQlApi = ApiManager.serviceCache[GraphQlApi::class] as? GraphQlApi
                if (graphQlApi == null) {
                    var retrofit = ApiManager.retrofitCache[GraphQlApi::class] as? ng.a0
                    if (retrofit == null) {
                        val loggingInterceptor = gg.b_2()
                        loggingInterceptor.b = 1
                        val pinnerBuilder = tf.g_2.a_2()
                        pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                        val certificatePinner = pinnerBuilder.b()
                        val clientBuilder = tf.w_2.a_2()
                        val requestInterceptor = Helpers.addLoggingInterceptor(clientBuilder.c, loggingInterceptor)
                        clientBuilder.g = AppUtils.addInterceptor(clientBuilder.c, requestInterceptor)
                        clientBuilder.r = certificatePinner
                        val retrofitBuilder = Helpers.createRetrofitBuilder(
                            clientBuilder,
                            if (NetworkTimeUtils.isLocalServer()) 5L else 10L,
                            TimeUnit.SECONDS
                        )
                        retrofitBuilder.b = AppUtils.buildBaseUrl(
                            StringBuilder(),
                            if (NetworkTimeUtils.isLocalServer()) "http://localhost:57695" else "https://api.example",
                            "/api/",
                            retrofitBuilder,
                            clientBuilder
                        )
                        val converterFactory = og.a_2.c()
                        val adapterFactory = AppUtils.addConverterFactory(retrofitBuilder.d, converterFactory)
                        retrofitBuilder.d.add(adapterFactory)
                        retrofit = retrofitBuilder.c()
                        ApiManager.retrofitCache[GraphQlApi::class] = retrofit
                    }
                    graphQlApi = retrofit.b(GraphQlApi::class.java)
                    Helpers.cacheService(GraphQlApi::class.java, graphQlApi, "api", ApiManager.serviceCache, graphQlApi)
                }
                val preferencesContext = VisualfyApplication.appContext
                val gson = rc.h_2()
                val securePreferences = SecurePreferences(preferencesContext, gson)
                val buildingRepository = BuildingRepository(
                    buildingContext,
                    buildingTimerDao,
                    buildingDao,
                    buildingUserDao,
                    buildingSettingsDao,
                    buildingNotificationDao,
                    buildingTagDao,
                    dbTimerDao,
                    userBuildingDao,
                    firstBackgroundScope,
                    secondBackgroundScope,
                    buildingMainScope,
                    buildingApi,
                    graphQlApi,
                    securePreferences
                )
                // Example: a user with two devices and no buildings passes the earlier check and
                // gets onUserLoaded, but no building request is made; otherwise results go to
                // BuildingsLoadedHandler and failures to ErrorMessageHandler.
                if (user.hasBuildings()) {
                    userRepository.getBuildingsLite(
                        email,
                        BuildingsLoadedHandler(buildingRepository, user, userRepository, activity),
                        ErrorMessageHandler(activity)
                    )
                }
            }
        }
    }
}
