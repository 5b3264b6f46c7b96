/*
 * Stores a device fetched from the server and moves the screen that asked for it to its next step,
 * or handles a failed request for that screen. handleError reports a failure code, and syncDevice
 * writes the device, its zalveMex, alerts and invitations to local repositories and then updates
 * the calling activity. Every call builds its own repositories from shared DAOs, plus API services
 * that ApiManager's two caches create once and then reuse. Several requests can finish for the
 * same screen, so synchronized counters make sure only the call that reaches a threshold refreshes
 * the home screen, opens the next screen or ends login. The optional listener gets the device on
 * success, or a label code on failure.
 */
package app.alerts2

import android.app.Activity
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.api2.HueLightApi
import app.api2.InvitationApi
import app.api2.UserApi
import com.lanritia.visualfy.VisualfyApplication
import app.alerts2.DatabaseDaos as VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.HueLightRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.customviews.LoadingButton
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity
import com.lanritia.visualfy.ui.login.LoginActivity
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import dialogs.DialogHelper
import kotlinx.coroutines.SupervisorJob as dispatcherHolder
import com.google.gson.Gson as AppConfig
import alerts.DssInfoFragment
import app.obvilia.ObviLiaFragment as DeviceCardsFragment
import app.obvilia.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.listeners3.DeviceCallback
import logging.Logger2
import app.hue.alert.SecurePreferences
import retrofit2.Retrofit
import app.alerts2.RepositoryParts as Helpers
import app.alerts2.RepositoryParts as AppUtils

/**
 * The runtime type of activity selects every branch below, and tag narrows what happens on
 * MainActivity: DssInfoFragment.TAG updates one card directly, HomeFragment.TAG allows a home
 * refresh once the counter reaches its threshold, and null takes the counter path.
 */
class DeviceSyncCallback(
    private val activity: Activity,
    private val tag: String?,
    listener: DeviceCallback?
) {
    /**
     * The listener may be null, and every use goes through a safe call, so a missing listener only
     * skips the notification.
     */
    private val listener: DeviceCallback?

    init {
        this.listener = listener
    }

    /** Java spelling of handleError (DeviceErrorRunnable). */
    fun onError(errorCode: Int, message: String) = handleError(errorCode, message)

    /**
     * The message is passed to the listener as given and may be null. Error code 602 is the only
     * value with its own handling here: it shows the no-internet dialog on the four listed
     * activities. Any activity type not named in the when block gets only the listener label and
     * the login-button reset.
     */
    fun handleError(errorCode: Int, message: String?) {
        // This repository is needed only on the SplashScreen, Login and SocialLogin paths, where
        // clearAppData wipes the stored data.
        val userRepository: UserRepository = UserRepository(
            VisualfyApplication.appContext,
            Helpers.getPrimaryDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext)
                .hueLightAlertDao(),
            Helpers.getSoundDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext)
                .monitoredAppDao(),
            AppUtils.getFirstDao(),
            AppUtils.getSecondDao(),
            Helpers.getAlarmDao(),
            Helpers.getSharedDao(),
            AppUtils.getFourthDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext)
                .timerDao(),
            Helpers.getTagDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(
                VisualfyApplication.appContext
            ).userBuildingDao(),
            CoroutineScope(dispatcherHolder() + Dispatchers.IO),
            AppUtils.createComponent(Dispatchers.IO),
            CoroutineScope(dispatcherHolder() + Dispatchers.Main),
            (ApiManager.pendingCache.get(UserApi::class) as? UserApi) ?: run {
                // Service lookup: pendingCache holds the ready service, and sessionCache holds the
                // Retrofit instance for the same API class. On the first call both caches miss, so
                // getRetrofit builds the instance, it is stored, and the created service is stored
                // too. Every later call returns straight from pendingCache.
                val retrofit = ApiManager.sessionCache.get(UserApi::class) as? Retrofit
                    ?: ApiManager.getRetrofit(UserApi::class).also {
                        ApiManager.sessionCache[UserApi::class] = it
                    }
                retrofit.create(UserApi::class.java).also {
                    ApiManager.pendingCache[UserApi::class] = it
                }
            },
            SecurePreferences(VisualfyApplication.appContext, AppConfig())
        )
        // The label is set before any activity-specific work, whatever type the activity has.
        listener?.setLabel(errorCode, message)
        // The loading state of the login button is cleared on every error, before the per-activity
        // handling below.
        if (activity is LoginActivity) {
            (activity.binding.loginButton as LoadingButton).setLoading(false)
        }
        when (activity) {
            is SplashScreenActivity -> {
                // A failed request on the splash screen clears the stored app data and still opens
                // the next screen, so startup does not stop on the error.
                userRepository.clearAppData()
                (activity as SplashScreenActivity).openNextScreen()
            }
            is MainActivity, is LoginActivity, is SocialLoginActivity, is SelsaNoListActivity -> {
                // Any other code shows no dialog here, but still goes through the per-activity
                // handling below.
                if (errorCode == 602) {
                    DialogHelper.showErrorDialog(
                        activity,
                        activity.getString(R.string.no_internet_error),
                        activity.getString(R.string.no_internet_error_text)
                    )
                }
                // A null tag counts as "not DssInfoFragment", so it takes the counter path. With
                // the DssInfoFragment tag, an error on MainActivity does nothing beyond the label
                // and the optional dialog.
                if (activity is MainActivity && (tag == null || tag != DssInfoFragment.TAG)) {
                    val lock = SharedCounters
                    val activityRef = activity
                    val tagRef = tag
                    // The home screen is only refreshed once the counter reaches its threshold
                    synchronized(lock) {
                        // Failed calls count toward the same threshold as successful syncs in
                        // syncDevice, so a mix of both still ends in one refresh. For example,
                        // with errorCount 3, the first two calls only increment, and the third
                        // resets the counter to 0 and refreshes.
                        SharedCounters.pendingCount = SharedCounters.pendingCount + 1
                        if (SharedCounters.pendingCount >= SharedCounters.errorCount) {
                            SharedCounters.pendingCount = 0
                            if (activityRef is MainActivity) {
                                // If the tag is not HomeFragment.TAG, the counter has still been
                                // reset, but no fragment is updated.
                                if (tagRef != null && tagRef == HomeFragment.TAG) {
                                    val homeFragment = activityRef.homeFragment
                                        .childFragmentManager
                                        .findFragmentByTag(HomeFragment.TAG)
                                    // The lookup returns null when the home fragment is not
                                    // attached under that tag, and then the refresh is skipped.
                                    if (homeFragment != null) {
                                        (homeFragment as HomeFragment).updateContent()
                                    }
                                }
                            }
                        }
                    }
                } else if (activity is LoginActivity || activity is SocialLoginActivity) {
                    // Both login screens clear the stored data. Only SocialLoginActivity also
                    // returns result 205 and closes, while LoginActivity stays open.
                    userRepository.clearAppData()
                    if (activity is SocialLoginActivity) {
                        (activity as SocialLoginActivity).setResult(205)
                        activity.finish()
                    }
                } else if (activity is SelsaNoListActivity) {
                    (activity as SelsaNoListActivity).onMicrophonesLoaded(null)
                }
            }
        }
    }

    /**
     * Inserts run in a fixed order: the device row, then zalveMex, then alerts, then invitations.
     * The first exception stops the rest, and earlier inserts stay stored. After a successful
     * insert, an exception while updating the screen is caught separately and handled the same way
     * as an insert failure.
     */
    fun syncDevice(device: Device) {
        // This method builds four repositories on every call. The user repository is used only on
        // the failure paths, to clear app data.
        val deviceRepository: DeviceRepository = DeviceRepository(
            VisualfyApplication.appContext,
            Helpers.getPrimaryDao(),
            Helpers.getSoundDao(),
            AppUtils.getFirstDao(),
            AppUtils.getSecondDao(),
            Helpers.getAlarmDao(),
            AppUtils.getThirdDao(),
            Helpers.getSharedDao(),
            AppUtils.getFourthDao(),
            Helpers.getTagDao(),
            CoroutineScope(dispatcherHolder() + Dispatchers.IO),
            AppUtils.createComponent(Dispatchers.IO),
            CoroutineScope(dispatcherHolder() + Dispatchers.Main),
            (ApiManager.pendingCache.get(DeviceApi::class) as? DeviceApi) ?: run {
                val retrofit = ApiManager.sessionCache.get(DeviceApi::class) as? Retrofit
                    ?: ApiManager.getRetrofit(DeviceApi::class).also {
                        ApiManager.sessionCache[DeviceApi::class] = it
                    }
                retrofit.create(DeviceApi::class.java).also {
                    ApiManager.pendingCache[DeviceApi::class] = it
                }
            },
            (ApiManager.pendingCache.get(GraphQlApi::class) as? GraphQlApi) ?: run {
                val retrofit = ApiManager.sessionCache.get(GraphQlApi::class) as? Retrofit
                    ?: ApiManager.getRetrofit(GraphQlApi::class).also {
                        ApiManager.sessionCache[GraphQlApi::class] = it
                    }
                retrofit.create(GraphQlApi::class.java).also {
                    ApiManager.pendingCache[GraphQlApi::class] = it
                }
            },
            SecurePreferences(VisualfyApplication.appContext, AppConfig())
        )
        // This repository writes the device's zalveMex under the device serial.
        val hueLightRepository: HueLightRepository = HueLightRepository(
            VisualfyApplication.appContext,
            Helpers.getPrimaryDao(),
            AppUtils.getFirstDao(),
            Helpers.getSharedDao(),
            AppUtils.getFourthDao(),
            Helpers.getTagDao(),
            AppUtils.createComponent(Dispatchers.IO),
            AppUtils.createComponent(Dispatchers.IO),
            CoroutineScope(dispatcherHolder() + Dispatchers.Main),
            (ApiManager.pendingCache.get(HueLightApi::class) as? HueLightApi) ?: run {
                val retrofit = ApiManager.sessionCache.get(HueLightApi::class) as? Retrofit
                    ?: ApiManager.getRetrofit(HueLightApi::class).also {
                        ApiManager.sessionCache[HueLightApi::class] = it
                    }
                retrofit.create(HueLightApi::class.java).also {
                    ApiManager.pendingCache[HueLightApi::class] = it
                }
            }
        )
        val invitationRepository: InvitationRepository = InvitationRepository(
            VisualfyApplication.appContext,
            Helpers.getPrimaryDao(),
            AppUtils.getFirstDao(),
            Helpers.getAlarmDao(),
            Helpers.getSharedDao(),
            AppUtils.getFourthDao(),
            Helpers.getTagDao(),
            AppUtils.createComponent(Dispatchers.IO),
            AppUtils.createComponent(Dispatchers.IO),
            CoroutineScope(dispatcherHolder() + Dispatchers.Main),
            (ApiManager.pendingCache.get(InvitationApi::class) as? InvitationApi) ?: run {
                val retrofit = ApiManager.sessionCache.get(InvitationApi::class) as? Retrofit
                    ?: ApiManager.getRetrofit(InvitationApi::class).also {
                        ApiManager.sessionCache[InvitationApi::class] = it
                    }
                retrofit.create(InvitationApi::class.java).also {
                    ApiManager.pendingCache[InvitationApi::class] = it
                }
            }
        )
        val userRepository: UserRepository = UserRepository(
            VisualfyApplication.appContext,
            Helpers.getPrimaryDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext)
                .hueLightAlertDao(),
            Helpers.getSoundDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext)
                .monitoredAppDao(),
            AppUtils.getFirstDao(),
            AppUtils.getSecondDao(),
            Helpers.getAlarmDao(),
            Helpers.getSharedDao(),
            AppUtils.getFourthDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext)
                .timerDao(),
            Helpers.getTagDao(),
            VisualfyDatabase.DatabaseProvider.getDatabase(
                VisualfyApplication.appContext
            ).userBuildingDao(),
            AppUtils.createComponent(Dispatchers.IO),
            AppUtils.createComponent(Dispatchers.IO),
            CoroutineScope(dispatcherHolder() + Dispatchers.Main),
            (ApiManager.pendingCache.get(UserApi::class) as? UserApi) ?: run {
                val retrofit = ApiManager.sessionCache.get(UserApi::class) as? Retrofit
                    ?: ApiManager.getRetrofit(UserApi::class).also {
                        ApiManager.sessionCache[UserApi::class] = it
                    }
                retrofit.create(UserApi::class.java).also {
                    ApiManager.pendingCache[UserApi::class] = it
                }
            },
            SecurePreferences(VisualfyApplication.appContext, AppConfig())
        )
        // Holds the exception so that logging and recovery run outside the try block, after it has
        // ended.
        var insertError: Exception? = null
        try {
            deviceRepository.insertDeviceWithData(device)
            // Empty lists skip their repository call entirely.
            if (!device.zalveMex.isEmpty()) {
                hueLightRepository.insertZalveMex(device.zalveMex, device.serial)
            }
            if (!device.alerts.isEmpty()) {
                // AlertInserter builds its own repositories and sets each alert's serial itself.
                AlertInserter.insertAlerts(device.serial, device.alerts)
            }
            if (!device.invitations.isEmpty()) {
                // The device query gives its invitations without their serial (as the job above does for microphones).
                device.invitations.forEach { it.serial = device.serial }
                // Inserted only after every invitation carries the device serial.
                invitationRepository.insertInvitations(device.invitations)
            }
        } catch (e: Exception) {
            insertError = e
        }
        // Failure path: log the error, then recover on the two startup screens. Splash clears the
        // data and continues, and SocialLogin clears the data and finishes with 205. Other
        // activities are left as they are.
        if (insertError != null) {
            // The log tag is the given tag, or the activity's simple class name when tag is null,
            // always followed by the "-onSuccess" suffix.
            Logger2.logError(
                (if (tag != null) "b - " + tag else "b - " + activity.javaClass.getSimpleName()) + "-onSuccess",
                "Server has gone bananas...",
                insertError
            )
            when (activity) {
                is SplashScreenActivity -> {
                    userRepository.clearAppData()
                    (activity as SplashScreenActivity).openNextScreen()
                }
                is SocialLoginActivity -> {
                    userRepository.clearAppData()
                    (activity as SocialLoginActivity).setResult(205)
                    activity.finish()
                }
                else -> {}
            }
            // On failure the listener gets label code 200 with no message, and onDevice is not
            // called.
            listener?.setLabel(200, null)
        } else {
            try {
                when (activity) {
                    is SplashScreenActivity, is DssRegisterStep2Activity -> {
                        val lock = DeviceVersionChecker.Companion
                        val activityRef = activity
                        // Continues only once the counter reaches its threshold
                        synchronized(lock) {
                            // Each synced device raises pendingInitCount, and only the call that
                            // reaches deviceCount moves the screen on. For example, with
                            // deviceCount 2, the first device only raises the count to 1, and the
                            // second raises it to 2 and triggers updateDssInfo or openNextScreen.
                            DeviceVersionChecker.pendingInitCount = DeviceVersionChecker.pendingInitCount + 1
                            if (DeviceVersionChecker.pendingInitCount >= DeviceVersionChecker.deviceCount) {
                                if (activityRef is DssRegisterStep2Activity) {
                                    (activityRef as DssRegisterStep2Activity).updateDssInfo()
                                } else if (activityRef is SplashScreenActivity) {
                                    (activityRef as SplashScreenActivity).openNextScreen()
                                }
                            }
                        }
                    }
                    is MainActivity -> {
                        // This path updates the card on the current view pager page directly and
                        // does not use the shared counter.
                        if (tag != null && tag == DssInfoFragment.TAG) {
                            val mainActivity = activity as MainActivity
                            val currentFragment = mainActivity.adapter.getItem(
                                mainActivity.binding.viewPager.currentItem
                            )
                            val fragmentByTag = currentFragment.childFragmentManager
                                .findFragmentByTag(DssInfoFragment.TAG)
                            if (fragmentByTag != null) {
                                val dssInfoFragment = fragmentByTag as DssInfoFragment
                                if (dssInfoFragment.parentFragment is DeviceCardsFragment) {
                                    // When no device is selected, the safe call gives null, the
                                    // comparison fails, and the card is left unchanged.
                                    if (dssInfoFragment.viewModel.selectedDevice?.serial == device.serial) {
                                        dssInfoFragment.viewModel.selectedDevice?.device = device
                                        dssInfoFragment.notifyDeviceChanged()
                                    }
                                }
                            }
                        } else {
                            // This is the same counter and threshold as the error path in
                            // handleError, so failed and successful calls on MainActivity add to
                            // one total.
                            val lock = SharedCounters
                            val activityRef = activity
                            val tagRef = tag
                            synchronized(lock) {
                                SharedCounters.pendingCount = SharedCounters.pendingCount + 1
                                if (SharedCounters.pendingCount >= SharedCounters.errorCount) {
                                    SharedCounters.pendingCount = 0
                                    if (activityRef is MainActivity) {
                                        if (tagRef != null && tagRef == HomeFragment.TAG) {
                                            val homeFragment = activityRef.homeFragment
                                                .childFragmentManager
                                                .findFragmentByTag(HomeFragment.TAG)
                                            if (homeFragment != null) {
                                                (homeFragment as HomeFragment).updateContent()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is LoginActivity, is SocialLoginActivity -> {
                        // Both login screens finish with result 205 once requestCount reaches
                        // failureCount. Calls before that point only raise the count.
                        val lock = StartupRepositories.Companion
                        val activityRef = activity
                        synchronized(lock) {
                            StartupRepositories.requestCount = StartupRepositories.requestCount + 1
                            if (StartupRepositories.requestCount >= StartupRepositories.failureCount) {
                                activityRef.setResult(205)
                                activityRef.finish()
                            }
                        }
                    }
                    is SelsaNoListActivity -> {
                        (activity as SelsaNoListActivity).onMicrophonesLoaded(device.microphones)
                    }
                }
                // Called only after the screen step has finished without throwing. If that step
                // throws, the failure handling in the catch block runs instead.
                listener?.onDevice(device)
            } catch (e: Exception) {
                // This repeats the insert-failure handling for exceptions thrown while updating
                // the screen, and ends with the same label code 200.
                Logger2.logError(
                    (if (tag != null) "b - " + tag else "b - " + activity.javaClass.getSimpleName()) + "-onSuccess",
                    "Server has gone bananas...",
                    e
                )
                when (activity) {
                    is SplashScreenActivity -> {
                        userRepository.clearAppData()
                        (activity as SplashScreenActivity).openNextScreen()
                    }
                    is SocialLoginActivity -> {
                        userRepository.clearAppData()
                        (activity as SocialLoginActivity).setResult(205)
                        activity.finish()
                    }
                }
                listener?.setLabel(200, null)
            }
        }
    }

    object AlertInserter {
        @JvmStatic
        fun insertAlerts(serial: String?, alertsList: List<Alert<Sound>>) {
            // The alert repository writes each alert together with its sound and vibration.
            val alertRepository: AlertRepository = AlertRepository(
                VisualfyApplication.appContext,
                Helpers.getPrimaryDao(),
                AppUtils.getFirstDao(),
                AppUtils.getThirdDao(),
                Helpers.getSharedDao(),
                AppUtils.getFourthDao(),
                Helpers.getTagDao(),
                CoroutineScope(dispatcherHolder() + Dispatchers.IO)
            )
            // This repository is read here only for its mainDevices list, to decide whether the
            // serial belongs to a main device.
            val deviceRepository: DeviceRepository = DeviceRepository(
                VisualfyApplication.appContext,
                Helpers.getPrimaryDao(),
                Helpers.getSoundDao(),
                AppUtils.getFirstDao(),
                AppUtils.getSecondDao(),
                Helpers.getAlarmDao(),
                AppUtils.getThirdDao(),
                Helpers.getSharedDao(),
                AppUtils.getFourthDao(),
                Helpers.getTagDao(),
                AppUtils.createComponent(Dispatchers.IO),
                AppUtils.createComponent(Dispatchers.IO),
                CoroutineScope(dispatcherHolder() + Dispatchers.Main),
                (ApiManager.pendingCache.get(DeviceApi::class) as? DeviceApi) ?: run {
                    val retrofit = ApiManager.sessionCache.get(DeviceApi::class) as? Retrofit
                        ?: ApiManager.getRetrofit(DeviceApi::class).also {
                            ApiManager.sessionCache[DeviceApi::class] = it
                        }
                    retrofit.create(DeviceApi::class.java).also {
                        ApiManager.pendingCache[DeviceApi::class] = it
                    }
                },
                (ApiManager.pendingCache.get(GraphQlApi::class) as? GraphQlApi) ?: run {
                    val retrofit = ApiManager.sessionCache.get(GraphQlApi::class) as? Retrofit
                        ?: ApiManager.getRetrofit(GraphQlApi::class).also {
                            ApiManager.sessionCache[GraphQlApi::class] = it
                        }
                    retrofit.create(GraphQlApi::class.java).also {
                        ApiManager.pendingCache[GraphQlApi::class] = it
                    }
                },
                SecurePreferences(VisualfyApplication.appContext, AppConfig())
            )
            val hueLightRepository: HueLightRepository = HueLightRepository(
                VisualfyApplication.appContext,
                Helpers.getPrimaryDao(),
                AppUtils.getFirstDao(),
                Helpers.getSharedDao(),
                AppUtils.getFourthDao(),
                Helpers.getTagDao(),
                AppUtils.createComponent(Dispatchers.IO),
                AppUtils.createComponent(Dispatchers.IO),
                CoroutineScope(
                    dispatcherHolder() + Dispatchers.Main
                ),
                (ApiManager.pendingCache.get(HueLightApi::class) as? HueLightApi) ?: run {
                    val retrofit = ApiManager.sessionCache.get(HueLightApi::class) as? Retrofit
                        ?: ApiManager.getRetrofit(HueLightApi::class).also {
                            ApiManager.sessionCache[HueLightApi::class] = it
                        }
                    retrofit.create(HueLightApi::class.java).also {
                        ApiManager.pendingCache[HueLightApi::class] = it
                    }
                }
            )
            // For each alert: set the serial, decide whether the serial matches a main device,
            // attach the serial and alert id to the sound, write the alert's zalveMex, adjust the
            // vibration, then insert. An exception part way through leaves the earlier alerts
            // stored and reaches the caller, which in syncDevice takes the failure path.
            run {
                val it = alertsList.iterator()
                while (it.hasNext()) {
                    val alert = it.next()
                    alert.serial = serial
                    var found = false
                    var deviceFound = false
                    // The main-device list is scanned once per alert. found and deviceFound always
                    // end up equal, so found is true exactly when the serial matches a main
                    // device.
                    if (deviceRepository.mainDevices.any { mainDevice -> mainDevice.serial == serial }) {
                        deviceFound = true
                    }
                    if (deviceFound) {
                        found = true
                    }
                    // Alerts of devices that are not main devices get a color derived from the sound name
                    if (!found) {
                        // alert.sound must not be null, or the !! throws. For example, a serial
                        // that matches no main device gets a color derived from its sound name,
                        // while alerts of a main device keep the color they came with.
                        alert.color = Logger2.colorForName(alert.sound!!.name)
                    }
                    val sound = alert.sound!!
                    // The sound is linked to its alert by alert.id, so the id must already be set
                    // on the alert.
                    sound.alertId = alert.id
                    sound.serial = serial
                    alert.sound = sound
                    if (!alert.zalveMex.isEmpty()) {
                        // Needs a non-null serial whenever the alert has zalveMex, or the !!
                        // throws.
                        hueLightRepository.insertZalveMex(alert.zalveMex, serial!!)
                    }
                    var vibration = alert.vibration
                    if (!found) {
                        // For a serial that matches no main device, the vibration is replaced by a
                        // new one that keeps the old id and is built with the sound name.
                        vibration = Vibration(vibration.id, alert.sound!!.name)
                    }
                    vibration.alertId = alert.id
                    alert.vibration = vibration
                    // Each alert is inserted on its own, in list order.
                    alertRepository.insertAlertSound(alert)
                }
            }
        }
    }
}
