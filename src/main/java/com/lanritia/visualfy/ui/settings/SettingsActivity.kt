/*
 * Hosts the settings screen: it wires table rows to click listeners, mirrors the view model's
 * alertsEnabled value into a row title, and drives a location-access chain used by automatic
 * building alerts. requestLocationAccess checks, in order, fine/coarse permission, background
 * permission, whether location is on, and the location settings check. The permission launchers
 * call back into it when a permission is granted, and the app-settings launcher calls back into it
 * whenever its page returns, so the chain repeats until every step passes or it ends in
 * disableAutomaticAlerts. The locationRequestPending and gpsDialogShown fields carry state between
 * these callbacks, and all launchers must be assigned in onCreate before anything launches them.
 */
package com.lanritia.visualfy.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivitySettingsBinding
import dialogs.DialogHelper
import app.injected.GeofenceManager
import launchers.LauncherExtensions
import app.ui.main.ConfirmDialogListener
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import app.hue.alert.PermissionChecks
import app.ui.settings.SettingsBaseActivity
import app.ui.settings.SettingsLocationDialogListener
import app.ui.settings.SettingsPermissionDialogListener
import app.ui.settings.SettingsProfileClickListener
import app.ui.settings.SettingsSessionsClickListener
import app.ui.settings.SettingsSubscriptionDialogListener
import app.ui.settings.SettingsTabClickListener
import app.ui.settings.SettingsToggleClickListener
import app.ui.settings.SettingsVideoDialogListener
import com.google.android.gms.common.api.ResolvableApiException
import runnables.DialogRunnable

/**
 * Settings screen whose toolbar title comes from titleRes; a ViewFlipper holds the sub-pages, and
 * child 0 is the main list that back navigation returns to.
 */
class SettingsActivity : SettingsBaseActivity<ActivitySettingsBinding>() {
    /**
     * Created lazily on first access; supplies the preferences, locationManager,
     * buildingRepository and notificationManager read throughout this class.
     */
    val viewModel: SettingsViewModel by viewModels()
    override val titleRes: Int = R.string.settings

    /**
     * Each lateinit launcher is assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var foregroundLocationLauncher: ActivityResultLauncher<String>
    lateinit var backgroundLocationLauncher: ActivityResultLauncher<String>
    lateinit var apiSdkLocationLauncher: ActivityResultLauncher<Intent>
    lateinit var gpsSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var emptyRequestLauncher: ActivityResultLauncher<Intent>
    /**
     * Built once in initializeGPSRequest and reused; gpsDialogShown records whether it has been
     * posted, so the gpsSettingsLauncher callback shows it at most once until it dismisses it
     * again.
     */
    lateinit var gpsDialog: AlertDialog
    @JvmField
    var gpsDialogShown = false
    @JvmField
    var locationRequestPending = false
    @JvmField
    val backPressedCallback = SettingsVideoDialogListener(this, 0)

    /**
     * The launchers the dialog listeners (app.ui.settings) fire: the GPS switch page returns into
     * gpsSettingsLauncher, the app details (location permission) page into apiSdkLocationLauncher,
     * which both resume the location chain; the notification settings result is ignored.
     * Assigned in onCreate with those.
     */
    @JvmField var locationLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var locationPermissionSettingsLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Registers all launchers, aliases three of them into the nullable fields, then attaches row
     * listeners and the alertsEnabled observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The five initializers must run before the aliases below, because those read lateinit
        // launchers and would throw if reached first.
        initializeFineAndCoarseLocationRequest()
        initializeBackgroundLocationRequest()
        initializeApiSdkLocationRequest()
        initializeGPSRequest()
        initializeEmptyRequest()
        locationLauncher = gpsSettingsLauncher
        locationPermissionSettingsLauncher = apiSdkLocationLauncher
        notificationSettingsLauncher = emptyRequestLauncher

        // Each row gets its own listener instance; the same listener class serves two rows, told
        // apart only by the int argument.
        binding.tableRowAccount.setOnClickListener(SettingsTabClickListener(this, 0))
        binding.tableRowProfile.setOnClickListener(SettingsProfileClickListener(this, 0))
        binding.tableRowOpenSessions.setOnClickListener(SettingsSessionsClickListener(this, 0))
        binding.tableRowAccessibleBuildings.setOnClickListener(SettingsToggleClickListener(0, this))
        binding.tableRowNotifications.setOnClickListener(SettingsTabClickListener(this, 1))
        binding.tableRowChannelSounds.setOnClickListener(SettingsProfileClickListener(this, 1))
        binding.tableRowSignLanguage.setOnClickListener(SettingsSessionsClickListener(this, 1))
        // true shows the deactivate text and false the activate text, so the row title always
        // names the opposite of the current state.
        viewModel.alertsEnabled.observe(this) {
            binding.textViewSignLanguageTitle.text =
                if (it)
                    getString(R.string.deactivate_sign_language)
                else
                    getString(R.string.activate_sign_language)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8 is handled: it restarts the location chain, then sets the
        // refresh-places flag to true and back to false within the same call.
        if (requestCode == 8) {
            requestLocationAccess()
            VisualfyApplication.setRefreshPlaces(true)
            VisualfyApplication.setRefreshPlaces(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it leaves a sub-page first
            // instead of closing the screen.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // On a sub-page (for example child 2) back shows child 0 and restores the Settings title;
        // only from child 0 does the default back behaviour run.
        if (binding.viewFlipperSettings.displayedChild != 0) {
            binding.toolbar.title = getString(R.string.settings)
            binding.viewFlipperSettings.displayedChild = 0
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs one step of the chain per call and stops at the first unmet requirement: missing
     * fine/coarse permission, missing background permission, location off, then the settings
     * check. Every branch either launches something whose callback calls this method again, shows
     * a dialog, or ends with disableAutomaticAlerts.
     */
    fun requestLocationAccess() {
        // Set on every entry, so a GPS-settings result that arrives while a request is in progress
        // resumes this chain.
        locationRequestPending = true
        if (!PermissionChecks.hasFineAndCoarseLocation(this)) {
            LauncherExtensions.launchForeground(foregroundLocationLauncher)
        } else if (!PermissionChecks.hasBackgroundLocation(this)) {
            LauncherExtensions.launchBackground(backgroundLocationLauncher)
        } else if (!viewModel.locationManager.isLocationEnabled()) {
            // Comparing with != true lets the warning show when the preference is false or null;
            // once it is true, automatic alerts are turned off without asking.
            if (viewModel.preferences.isGpsWarningShown() != true) {
                val placesDialogTitle = getString(R.string.places)
                val gpsNotEnabledWarningBody = getString(R.string.gps_not_enabled_warning)
                val dialog = DialogHelper.buildDialog(
                    this,
                    placesDialogTitle,
                    gpsNotEnabledWarningBody,
                    getString(R.string.accept),
                    getString(R.string.remind_me_later),
                    getString(R.string.do_not_show_again),
                    SettingsLocationDialogListener(this, 2),
                    SettingsPermissionDialogListener(this, 1),
                    SettingsSubscriptionDialogListener(this, 2),
                    0,
                    null,
                    null,
                    false
                )
                // Posting to the main looper defers the dialog work until the current call has
                // returned instead of running it inline.
                Handler(Looper.getMainLooper()).post(DialogRunnable(this, 9, dialog))
            } else {
                disableAutomaticAlerts(false)
            }
        } else {
            // A null exception means the location settings already satisfy the request; a
            // ResolvableApiException means the user can fix them from a system prompt; any other
            // failure turns alerts off.
            PermissionChecks.ensureLocationSettings(this) { exception ->
                if (exception == null) {
                    // Cleared here so a later GPS-settings result no longer restarts the chain.
                    locationRequestPending = false
                    // Geofencing starts again (its geofences loaded and registered) unless it is on.
                    if (viewModel.preferences.isRestoreDialogShown() != true) {
                        GeofenceManager.removeGeofences(this, null)
                    }
                    // com localização completa e GPS ativo, oferece restaurar a configuração dos edifícios
                    if (PermissionChecks.hasFullLocationAccess(this)
                        && viewModel.locationManager.isLocationEnabled()
                        && viewModel.preferences.getBuildingsToRestore().isNotEmpty()
                    ) {
                        // Reached only with full location access, location on and at least one
                        // building queued for restore; with an empty restore list no dialog
                        // appears.
                        val placesDialogTitle = getString(R.string.places)
                        val serversConfigurationRestoreBody = getString(R.string.message_confirmation_buildings_configuration_restore)
                        val dialog = DialogHelper.buildDialog(
                            this,
                            placesDialogTitle,
                            serversConfigurationRestoreBody,
                            getString(R.string.accept),
                            null,
                            getString(R.string.cancel),
                            SettingsSubscriptionDialogListener(this, 1),
                            null,
                            SettingsVideoDialogListener(this, 2),
                            0,
                            null,
                            null,
                            false
                        )
                        Handler(Looper.getMainLooper()).post(DialogRunnable(this, 9, dialog))
                    }
                } else if (exception is ResolvableApiException) {
                    // The exception is handed to the positive-button listener, which is given what
                    // it needs to offer the resolution prompt; after "do not show again" is
                    // stored, this case turns alerts off silently.
                    if (viewModel.preferences.isHighAccuracyWarningShown() != true) {
                        val placesDialogTitle = getString(R.string.places)
                        val gpsHighAccuracyNotEnabledWarningBody = getString(R.string.gps_high_accuracy_not_enabled_warning)
                        val dialog = DialogHelper.buildDialog(
                            this,
                            placesDialogTitle,
                            gpsHighAccuracyNotEnabledWarningBody,
                            getString(R.string.accept),
                            getString(R.string.remind_me_later),
                            getString(R.string.do_not_show_again),
                            ConfirmDialogListener(exception, this, 2),
                            SettingsLocationDialogListener(this, 1),
                            SettingsPermissionDialogListener(this, 0),
                            0,
                            null,
                            null,
                            false
                        )
                        Handler(Looper.getMainLooper()).post(DialogRunnable(this, 9, dialog))
                    } else {
                        disableAutomaticAlerts(false)
                    }
                } else {
                    // Failures that cannot be resolved by the user end the chain the same way as a
                    // declined warning.
                    disableAutomaticAlerts(false)
                }
            }
        }
    }

    /**
     * The result is ignored: returning from this page always re-runs the chain, which re-reads the
     * current permission state.
     */
    private fun initializeApiSdkLocationRequest() {
        apiSdkLocationLauncher =
            PermissionChecks.registerActivityOpenResult(this) { requestLocationAccess() }
    }

    /**
     * On grant the chain continues with the next step; on denial an explanation dialog is shown
     * rather than launching the request again.
     */
    private fun initializeFineAndCoarseLocationRequest() {
        foregroundLocationLauncher =
            PermissionChecks.registerSinglePermission(this) { accepted ->
                if (accepted) {
                    requestLocationAccess()
                    return@registerSinglePermission
                }
                val placesDialogTitle = getString(R.string.places)
                val placesLocationDialogBody = getString(R.string.places_location_dialog_3)
                DialogHelper.showDialog(
                    this,
                    placesDialogTitle,
                    placesLocationDialogBody,
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    onPositiveClick = SettingsPermissionDialogListener(this, 2),
                    onNegativeClick = SettingsSubscriptionDialogListener(this, 3)
                )
            }
    }

    /**
     * Same flow as the foreground request, but the dialog buttons get different listeners.
     */
    private fun initializeBackgroundLocationRequest() {
        backgroundLocationLauncher = PermissionChecks.registerSinglePermission(this) { accepted ->
            if (accepted) {
                requestLocationAccess()
                return@registerSinglePermission
            }
            val placesDialogTitle = getString(R.string.places)
            val placesLocationDialogBody = getString(R.string.places_location_dialog_3)
            DialogHelper.showDialog(
                this,
                placesDialogTitle,
                placesLocationDialogBody,
                getString(R.string.accept),
                getString(R.string.cancel),
                onPositiveClick = SettingsVideoDialogListener(this, 4),
                onNegativeClick = SettingsLocationDialogListener(this, 4)
            )
        }
    }

    /**
     * Outside a pending request, the result re-evaluates one condition: some buildings have
     * automatic alerts while full location access or location itself is missing. Example: two
     * alerted buildings, location off, dialog not shown yet, so it is posted; later location is
     * on, the condition is false while gpsDialogShown is true, so the dialog is dismissed.
     */
    private fun initializeGPSRequest() {
        gpsSettingsLauncher = PermissionChecks.registerActivityOpenResult(this) { _ ->
            if (locationRequestPending) {
                requestLocationAccess()
                return@registerActivityOpenResult
            }
            // alertas automáticos ativos sem acesso completo à localização ou sem GPS: mostra o aviso uma vez
            if (viewModel.buildingRepository.getSerialsWithAutomaticAlerts().isNotEmpty()
                && !(PermissionChecks.hasFullLocationAccess(this)
                        && viewModel.locationManager.isLocationEnabled())
                && !gpsDialogShown
            ) {
                // Set before posting so a second result arriving before the dialog appears cannot
                // post it twice.
                gpsDialogShown = true
                Handler(Looper.getMainLooper()).post(DialogRunnable(this, 9, gpsDialog))
            } else if (!(viewModel.buildingRepository.getSerialsWithAutomaticAlerts().isNotEmpty()
                        && !(PermissionChecks.hasFullLocationAccess(this)
                        && viewModel.locationManager.isLocationEnabled()))
                && gpsDialogShown
            ) {
                gpsDialogShown = false
                gpsDialog.dismiss()
            }
        }
        // Built after the launcher is registered; the callback above reads gpsDialog only when a
        // result comes back, by which point onCreate has assigned it.
        val automaticAlertsDisableWarning = getString(R.string.automatic_alerts_disable_warning)
        gpsDialog = DialogHelper.buildDialog(
            this,
            getString(R.string.places),
            automaticAlertsDisableWarning,
            getString(R.string.check),
            getString(R.string.remind_me_later),
            getString(R.string.cancel),
            SettingsLocationDialogListener(this, 0),
            SettingsSubscriptionDialogListener(this, 0),
            SettingsVideoDialogListener(this, 1),
            0,
            null,
            null,
            false
        )
    }

    private fun initializeEmptyRequest() {
        // Registered only so the notification settings page can be opened through the result API;
        // its result is discarded.
        emptyRequestLauncher = PermissionChecks.registerActivityOpenResult(this) {}
    }

    /**
     * Ends the location chain: clears the pending flag and the geofences unconditionally, then
     * turns off automatic alerts for every building only if any building has them on. Every call
     * in this class passes false for hasGps.
     */
    fun disableAutomaticAlerts(hasGps: Boolean) {
        locationRequestPending = false
        GeofenceManager.clearGeofences(this)
        if (viewModel.buildingRepository.getSerialsWithAutomaticAlerts().isNotEmpty()) {
            viewModel.setAutomaticAlertsForEveryBuilding(false, hasGps)
        }
    }

    /**
     * Maps an error code to a dialog: 602 shows the no-internet text, and every other code shows
     * the generic connection-error text under the same title.
     */
    class ConnectionErrorHandler(private val activity: SettingsActivity) : Function2<Int, String, Unit> {
        override fun invoke(code: Int, message: String) {
            if (code == 602) {
                val noInternetTitle = activity.getString(R.string.no_internet_error)
                val noInternetMessage = activity.getString(R.string.no_internet_error_text)
                DialogHelper.showDialog(activity, noInternetTitle, noInternetMessage)
            } else {
                val noInternetTitle = activity.getString(R.string.no_internet_error)
                val connectionErrorMessage = StringBuilder()
                    .append(activity.getString(R.string.connection_error))
                    .append("<font color=#B8B8B8></font>")
                DialogHelper.showDialog(activity, noInternetTitle, connectionErrorMessage.toString())
            }
        }
    }

    /**
     * Bundles a prepared notification and a service intent so both can be run later as a
     * no-argument function.
     */
    class NotificationStarter(
        private val activity: SettingsActivity,
        private val notificationBuilder: NotificationBuilder,
        private val intent: Intent
    ) : Function0<Unit> {
        override fun invoke() {
            checkNotificationsEnabled(notificationBuilder, intent)
        }
        private fun checkNotificationsEnabled(notificationBuilder: NotificationBuilder, intent: Intent) {
            // The notification, posted with id 0, is shown only when notifications are enabled for
            // the app; the service is started in either case.
            if (activity.viewModel.notificationManager.areNotificationsEnabled()) {
                activity.viewModel.notificationManager.notify(0, notificationBuilder.build())
            }
            activity.startService(intent)
        }
    }

    companion object {
        /** Class-init constant the dialog listeners read. */
        const val DEFAULT_VALUE: Int = 0
    }
}
