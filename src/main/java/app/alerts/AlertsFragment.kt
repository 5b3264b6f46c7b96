/*
 * Runs the alerts screen for the selected place. It lists the place's alerts, shows the
 * automatic-by-location switch and an optional ad section, and walks the user through the
 * permissions and system settings those alerts need. Every result launcher and the
 * providers-changed receiver is created in onCreateView. Their callbacks lead back into
 * requestLocationAccess, checkPermissions or bindBuilding, so each grant, refusal or return from
 * settings checks the next missing requirement. The flags locationRequestPending,
 * automaticAlertsDisabledShown, restoreDialogShown and contactsDialogShown keep a request alive
 * across these round trips and stop the same dialog from being stacked.
 */
package app.alerts

import app.galdevo.flows.DispatchClickListener
import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.toolbar.BaseFragment
import app.ui.callbacks.CompoundButtonListener
import app.clicks.ClickActionListener
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.FragmentAlertsBinding
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel
import com.google.android.gms.common.api.ResolvableApiException
import images.ImageLoader
import dialogs.DialogHelper
import app.listeners3.AlertSoundListener
import app.injected.GeofenceManager
import app.injected.LocationProvidersReceiver
import launchers.LauncherExtensions
import app.listeners2.DialogClickListener
import runnables.DialogRunnable
import app.hue.alert.PermissionChecks

/**
 * Rows of the AlertsAdapter report toggles, dismissals and silencing back through the
 * AlertSoundListener methods, because the adapter is built with this fragment as its click
 * listener.
 */
internal class AlertsFragment : BaseFragment<FragmentAlertsBinding>(), AlertSoundListener {

    /**
     * Scoped to the activity, so the selected building, preferences and repositories are shared
     * with the activity's other fragments.
     */
    val viewModel: PlacesDetailViewModel by activityViewModels()

    /**
     * Asks for READ_CONTACTS. A grant rebinds the place, and a refusal shows an explanation popup.
     */
    private lateinit var contactsLauncher: ActivityResultLauncher<String>
    private lateinit var silentLauncher: ActivityResultLauncher<Intent>

    /**
     * On a grant, both runtime location launchers call requestLocationAccess again so it moves on
     * to the next missing step.
     */
    private lateinit var foregroundLocationLauncher: ActivityResultLauncher<String>
    private lateinit var backgroundLocationLauncher: ActivityResultLauncher<String>
    private lateinit var locationSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Handed to GeofenceManager.loadGeofences. Its callback either resumes a pending location
     * request or shows or hides the automatic-alerts warning.
     */
    lateinit var locationLauncher: ActivityResultLauncher<Intent>

    /** Back from the app, contacts or location permission settings: the checks run again. */
    lateinit var appSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var contactsSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var locationPermissionSettingsLauncher: ActivityResultLauncher<Intent>

    /** True while the contacts explanation is on screen, so it is not stacked twice. */
    @JvmField
    var contactsDialogShown = false

    /**
     * Used only on Android 13 and later, where POST_NOTIFICATIONS is a runtime permission.
     */
    lateinit var notificationsLauncher: ActivityResultLauncher<String>
    private lateinit var notificationSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Listens for location provider changes. onCreateView replaces it, and unregisters the old one
     * first if it exists.
     */
    private lateinit var gpsSwitchStateReceiver: LocationProvidersReceiver

    /**
     * Built once per onCreateView and reused. It is shown or dismissed together with
     * automaticAlertsDisabledShown, so the flag always matches whether the dialog is up.
     */
    private lateinit var automaticAlertsDisabledDialog: AlertDialog
    @JvmField
    var automaticAlertsDisabledShown = false
    /**
     * Set only in the receiver callback and never cleared, so the receiver offers the restore
     * prompt at most once per fragment instance.
     */
    private var restoreDialogShown = false
    /**
     * True from the start of requestLocationAccess until it reaches the location-settings check or
     * stopLocationAlerts. While it is true, onResume does not restart the request,
     * locationLauncher resumes it, and checkPermissions(false) may still ask for location.
     */
    private var locationRequestPending = false

    /**
     * Created on the first refreshBuildingAlerts call that has a building, then updated in place.
     */
    private var adapter: AlertsAdapter? = null

    /**
     * Detached and reattached by setSwitchChecked around every programmatic change to the switch.
     */
    private val automaticAlertsSwitchListener = CompoundButtonListener(3, this)

    private val onClickListener = ClickActionListener(2, this)

    /**
     * Handles the notification-access screen that onAlertDismissed starts with request code 6.
     * Only request 6 with result code 2 can lead to the contacts request, and only if that
     * permission is still missing. Every other result just rebinds the current building.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 6 && resultCode == 2 -> {
                when {
                    !PermissionChecks.hasContactsPermission(requireContext()) -> {
                        contactsLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }

                    else -> bindBuilding(selectedBuilding)
                }
            }

            else -> bindBuilding(selectedBuilding)
        }
    }

    /**
     * Registers all launchers, the receiver and the observers each time a view is created. Later
     * callbacks rely on these fields, so they are all lateinit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.diagnosisButton.setOnClickListener(onClickListener)

        // A refusal does not ask again directly. The popup's listener decides the next step.
        contactsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                bindBuilding(selectedBuilding)
            } else {
                DialogHelper.showPopup(
                    requireActivity(),
                    getString(R.string.places),
                    getString(R.string.contact_permission_dialog),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    ContactsDialogClickListener(this, 3)
                )
            }
        }

        silentLauncher = PermissionChecks.registerFragmentOpenResult(this) {}

        foregroundLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                requestLocationAccess()
            } else {
                DialogHelper.showPopup(
                    requireActivity(),
                    getString(R.string.places),
                    getString(R.string.places_location_dialog_3),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    LocationDialogClickListener(this, 2),
                    PlacesDialogClickListener(this, 3)
                )
            }
        }

        // A refused background location permission gets a different listener pair from a refused
        // foreground one, although the message text is the same.
        backgroundLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { grantResults ->
            if (grantResults) {
                requestLocationAccess()
            } else {
                DialogHelper.showPopup(
                    requireActivity(),
                    getString(R.string.places),
                    getString(R.string.places_location_dialog_3),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    PlacesDialogSecondaryListener(this, 4),
                    ContactsDialogClickListener(this, 4)
                )
            }
        }

        locationSettingsLauncher = PermissionChecks.registerFragmentOpenResult(this) {
            requestLocationAccess()
        }

        // The cases are checked in order. A pending request always wins. Otherwise the warning is
        // shown when automatic alerts exist but location is unusable, and hidden once that is no
        // longer true.
        locationLauncher = PermissionChecks.registerFragmentOpenResult(this) {
            when {
                locationRequestPending -> requestLocationAccess()

                hasAutomaticAlerts() && !automaticAlertsDisabledShown -> {
                    automaticAlertsDisabledShown = true
                    // Posting to the main looper defers the dialog until the current result
                    // callback has returned.
                    Handler(Looper.getMainLooper()).post(DialogRunnable(requireActivity(), 9, automaticAlertsDisabledDialog))
                }

                !hasAutomaticAlerts() && automaticAlertsDisabledShown -> {
                    automaticAlertsDisabledShown = false
                    automaticAlertsDisabledDialog.dismiss()
                }
            }
        }

        // Only a refusal is handled. On a grant, viewModel.enableAlert is not called, so the alert
        // that prompted the request stays off.
        notificationsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { allowed ->
            if (!allowed) {
                DialogHelper.showPopup(
                    requireActivity(),
                    "",
                    getString(R.string.app_notifications_permission),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    LocationDialogClickListener(this, 3)
                )
            }
        }

        notificationSettingsLauncher = PermissionChecks.registerFragmentOpenResult(this) {}
        // The app, contacts and location-permission settings screens all re-run the non-user check
        // when the user comes back.
        appSettingsLauncher = PermissionChecks.registerFragmentOpenResult(this) { checkPermissions(false) }
        contactsSettingsLauncher = PermissionChecks.registerFragmentOpenResult(this) { checkPermissions(false) }
        locationPermissionSettingsLauncher = PermissionChecks.registerFragmentOpenResult(this) { checkPermissions(false) }

        if (::gpsSwitchStateReceiver.isInitialized) context?.unregisterReceiver(gpsSwitchStateReceiver)
        // Only the first matching case runs per broadcast. For example, if location becomes usable
        // while buildings are waiting to be restored, the restore prompt is shown and the warning
        // cases are skipped for that broadcast.
        gpsSwitchStateReceiver = LocationProvidersReceiver {
            when {
                !isLocationUnavailable() && viewModel.preferences.buildingsToRestore.isNotEmpty() && !restoreDialogShown -> {
                    restoreDialogShown = true
                    showRestoreConfirmation()
                }

                hasAutomaticAlerts() && !automaticAlertsDisabledShown -> {
                    automaticAlertsDisabledShown = true
                    Handler(Looper.getMainLooper()).post(DialogRunnable(requireActivity(), 9, automaticAlertsDisabledDialog))
                }

                !hasAutomaticAlerts() && automaticAlertsDisabledShown -> {
                    automaticAlertsDisabledShown = false
                    automaticAlertsDisabledDialog.dismiss()
                }
            }
        }

        // Must exist before the receiver is registered below, because the receiver's callback
        // shows or dismisses this dialog.
        automaticAlertsDisabledDialog = DialogHelper.createDialog(
            requireActivity(),
            getString(R.string.places),
            getString(R.string.automatic_alerts_disable_warning),
            getString(R.string.check),
            getString(R.string.remind_me_later),
            getString(R.string.do_not_show_again),
            LocationDialogClickListener(this, 0),
            PlacesDialogClickListener(this, 1),
            PlacesDialogSecondaryListener(this, 2),
            0,
            null,
            null,
            false
        )

        // Shows the progress bar only while the ViewModel reports it is busy.
        viewModel.isBusy.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBarAlerts.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Every new building value rebuilds the switch, ad section and list.
        viewModel.building.observe(viewLifecycleOwner) { selectedBuilding ->
            bindBuilding(selectedBuilding)
        }

        // Get notified when the location providers change.
        context?.registerReceiver(gpsSwitchStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        return binding.root
    }

    /**
     * Unregisters the receiver that onCreateView registered on the context.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(gpsSwitchStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The list is refreshed on every resume, so alert changes made on other screens show up
        // here.
        refreshBuildingAlerts()
        // Restarts the location flow when the switch is on but location cannot be used, unless a
        // request is already in flight.
        if (binding.master.switchView.isChecked && !locationRequestPending && isLocationUnavailable()) {
            requestLocationAccess()
        }
    }

    /**
     * Only enabling an alert depends on the notification permission. Disabling always reaches
     * viewModel.enableAlert.
     */
    override fun onAlertSoundChanged(alert: Alert<Sound?>, newValue: Boolean) {
        // Enabling an alert requires the notification permission.
        if (newValue && !PermissionChecks.hasNotificationPermission(requireContext())) {
            // Below Android 13 there is no runtime notification permission to request, so a popup
            // is shown instead of the system prompt.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                DialogHelper.showPopup(
                    requireActivity(),
                    "",
                    getString(R.string.app_notifications_permission),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    PlacesDialogSecondaryListener(this, 3)
                )
            } else {
                notificationsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            return
        }

        viewModel.enableAlert(alert, newValue)
    }

    /**
     * Notification listener access is requested before contacts. Once that screen returns,
     * onActivityResult asks for contacts if they are still missing.
     */
    override fun onAlertDismissed() {
        when {
            !PermissionChecks.isNotificationListenerEnabled(requireContext()) -> {
                startActivityForResult(
                    Intent(requireContext(), NotificationAccessPermissionActivity::class.java),
                    6
                )
            }

            !PermissionChecks.hasContactsPermission(requireContext()) -> {
                contactsLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * The serial is null when no building is selected, and it is passed on as-is.
     */
    override fun onAlertSilenced() {
        val serial = selectedBuilding?.building?.serial
        val intent = Intent(requireContext(), GaldeVoConfigurationActivity::class.java).apply {
            putExtra("serial", serial)
        }
        startActivity(intent)
    }

    /**
     * Reads the LiveData value on each access, so it is null until the ViewModel has emitted a
     * building.
     */
    private val selectedBuilding: UserBuilding? get() = viewModel.building.value

    /**
     * True only when at least one building has automatic alerts and location is unusable, meaning
     * automatic alerts that cannot currently work.
     */
    private fun hasAutomaticAlerts(): Boolean = !viewModel.buildingRepository.getSerialsWithAutomaticAlerts()
        .isEmpty() && isLocationUnavailable()

    /**
     * Offers to restore the stored building configurations. The choice is handled by the two
     * listeners passed in, not here.
     */
    private fun showRestoreConfirmation() {
        val dialog = DialogHelper.createDialog(
            requireActivity(),
            getString(R.string.places),
            getString(R.string.message_confirmation_buildings_configuration_restore),
            getString(R.string.accept),
            null,
            getString(R.string.cancel),
            PlacesDialogSecondaryListener(this, 1),
            null,
            ContactsDialogClickListener(this, 1),
            0,
            null,
            null,
            false
        )
        Handler(Looper.getMainLooper()).post(DialogRunnable(requireActivity(), 9, dialog))
    }

    /**
     * True when full location access is missing or the device's location services are off.
     */
    private fun isLocationUnavailable() = !PermissionChecks.hasFullLocationAccess(requireContext()) || !viewModel.locationManager.isLocationEnabled

    /**
     * Does nothing until a building is selected. The subtitle and the rows' enabled state both
     * follow onlyBuilding: when it is true, the subtitle says automatic alerts are enabled
     * individually and the rows are disabled.
     */
    private fun refreshBuildingAlerts() {
        val building = selectedBuilding ?: return

        val subtitleResId = if (building.onlyBuilding) {
            R.string.automatic_alerts_by_location_enabled_individually
        } else {
            R.string.automatic_alerts_by_location_disabled_individually
        }
        binding.subtitle.setText(subtitleResId)

        val adapter = adapter
        if (adapter == null) {
            this.adapter = AlertsAdapter(building = building.building, user = viewModel.userRepository.user, enabled = !building.onlyBuilding, onAlertClickListener = this).also {
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerView.adapter = it
            }
        } else {
            // Updating in place refills the list from alertsWithoutDuplicates and then redraws the
            // whole list.
            adapter.building = building.building
            adapter.alerts.clear()
            adapter.alerts.addAll(building.building.alertsWithoutDuplicates)
            adapter.user = viewModel.userRepository.user
            adapter.enabled = !building.onlyBuilding
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Checks the requirements in order: fine and coarse location, then background location, then
     * location services, then high-accuracy settings. Each missing step launches one request and
     * stops, and its result calls this method again. For example, with fine and coarse location
     * granted but background location missing, the background request runs; after a grant, the
     * next call reaches the location-services check.
     */
    fun requestLocationAccess() {
        locationRequestPending = true

        when {
            !PermissionChecks.hasFineAndCoarseLocation(requireContext()) -> LauncherExtensions.requestForegroundLocation(foregroundLocationLauncher)
            !PermissionChecks.hasBackgroundLocation(requireContext()) -> LauncherExtensions.requestBackgroundLocation(backgroundLocationLauncher)
            !viewModel.locationManager.isLocationEnabled -> {
                when (viewModel.preferences.gpsWarningDisabled) {
                    // When the user has turned off the GPS warning, alerts by location are stopped
                    // instead of showing the dialog.
                    true -> stopLocationAlerts(false)
                    else -> {
                        val dialog = DialogHelper.createDialog(
                            requireActivity(),
                            getString(R.string.places),
                            getString(R.string.gps_not_enabled_warning),
                            getString(R.string.accept),
                            getString(R.string.remind_me_later),
                            getString(R.string.do_not_show_again),
                            PlacesDialogClickListener(this, 0),
                            PlacesDialogSecondaryListener(this, 0),
                            ContactsDialogClickListener(this, 0),
                            0,
                            null,
                            null,
                            false
                        )
                        Handler(Looper.getMainLooper()).post(DialogRunnable(requireActivity(), 9, dialog))
                    }
                }
            }
            else -> {
                // Cleared before the asynchronous settings check, because every outcome of that
                // check either finishes the flow or hands it to a dialog.
                locationRequestPending = false
                PermissionChecks.ensureLocationSettings(requireContext()) { exception: Exception? ->
                    when {
                        // Settings are satisfied, so reception by location is switched on and
                        // stored buildings are offered for restore.
                        exception == null -> {
                            setAlertsReceptionByLocation(true)
                            if (viewModel.preferences.buildingsToRestore.isNotEmpty()) {
                                showRestoreConfirmation()
                            }
                        }
                        // A resolvable settings problem stops alerts silently when the user has
                        // turned off the high-accuracy dialog. Otherwise the dialog gets the
                        // exception so the problem can be resolved from there.
                        exception is ResolvableApiException && viewModel.preferences.highAccuracyLocationDisableDialog == true -> stopLocationAlerts(false)
                        exception is ResolvableApiException -> {
                            val dialog = DialogHelper.createDialog(
                                requireActivity(),
                                getString(R.string.places),
                                getString(R.string.gps_high_accuracy_not_enabled_warning),
                                getString(R.string.accept),
                                getString(R.string.remind_me_later),
                                getString(R.string.do_not_show_again),
                                DialogClickListener(exception, 1, this),
                                ContactsDialogClickListener(this, 2),
                                LocationDialogClickListener(this, 1),
                                0,
                                null,
                                null,
                                false
                            )
                            Handler(Looper.getMainLooper()).post(DialogRunnable(requireActivity(), 9, dialog))
                        }
                        else -> stopLocationAlerts(false)
                    }
                }
            }
        }
    }

    /**
     * Turns off geofencing and reception by location. Automatic alerts are turned off for every
     * building only when at least one has them, and re is passed through unchanged.
     */
    private fun stopLocationAlerts(re: Boolean) {
        locationRequestPending = false
        GeofenceManager.stopGeofencing(requireActivity())
        setAlertsReceptionByLocation(false)
        if (!viewModel.buildingRepository.getSerialsWithAutomaticAlerts().isEmpty()) {
            viewModel.setAutomaticAlertsForEveryBuilding(false, re)
        }
    }

    /**
     * When enabling, geofences are loaded unless the user turned off that prompt. Their result
     * comes back through locationLauncher.
     */
    fun setAlertsReceptionByLocation(enabled: Boolean) {
        viewModel.setAlertsReceptionByLocation(enabled)

        if (enabled && viewModel.preferences.geofencesPromptDisabled != true) {
            GeofenceManager.loadGeofences(requireActivity(), locationLauncher)
        }
    }

    /**
     * The switch, bottom text and ad section are taken from selectedBuilding, the current
     * ViewModel value. Only the diagnosis button's visibility uses the building argument.
     */
    private fun bindBuilding(building: UserBuilding?) {
        // Ends the switch's loading state before it is updated.
        binding.master.switchView.loading = false

        selectedBuilding?.run {
            binding.master.setBotText(resources.getString(if (onlyBuilding) R.string.automatic_alerts_by_location_enabled else R.string.automatic_alerts_by_location_disabled))
            // Goes through setSwitchChecked so that showing the stored state does not run the
            // switch listener.
            setSwitchChecked(onlyBuilding)
        }

        selectedBuilding?.building?.ad?.let { ad ->
            with(binding) {
                adSectionTitle.text = ad.title
                ImageLoader.load(ad.image, adSection.logo)
                adSection.setText(ad.description)
                adSection.setOnClickListener(DispatchClickListener(ad, 1, this@AlertsFragment))
                adSection.setButtonText(ad.button)
            }
        }

        with(binding) {
            // The divider, title and ad card are shown or hidden together, depending only on
            // whether the building has an ad.
            line2.visibility = if (selectedBuilding?.building?.ad != null) View.VISIBLE else View.GONE
            adSectionTitle.visibility = if (selectedBuilding?.building?.ad != null) View.VISIBLE else View.GONE
            adSection.visibility = if (selectedBuilding?.building?.ad != null) View.VISIBLE else View.GONE
        }

        // A null building, null alerts or an empty list all hide the diagnosis button.
        binding.diagnosisButton.visibility = if (building?.building?.alerts.isNullOrEmpty()) View.GONE else View.VISIBLE

        refreshBuildingAlerts()
    }

    /**
     * Re-checks what the place's alerts need, one request at a time: location (through
     * requestLocationAccess while automatic alerts are on), then contacts. fromUser marks a check
     * the user started from a dialog, which may ask again after an earlier refusal.
     */
    fun checkPermissions(fromUser: Boolean) {
        // Only the first matching case runs. For example, with fromUser false and no request
        // pending, missing background location is skipped and only contacts are checked. Contacts
        // are then asked for only if their dialog has not already been shown.
        when {
            (fromUser || locationRequestPending) && hasAutomaticAlerts() &&
                !PermissionChecks.hasBackgroundLocation(requireContext()) -> requestLocationAccess()
            !PermissionChecks.hasContactsPermission(requireContext()) && (fromUser || !contactsDialogShown) -> {
                contactsDialogShown = true
                contactsLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
            else -> bindBuilding(selectedBuilding)
        }
    }

    /** Shows the automatic-alerts switch in the given state without triggering its listener. */
    fun setAutomaticAlertsEnabled(enabled: Boolean) = setSwitchChecked(enabled)

    /**
     * The listener is removed before the change and restored after it, so only user taps reach
     * automaticAlertsSwitchListener.
     */
    private fun setSwitchChecked(checked: Boolean) {
        binding.master.setOnCheckedChangeListener(null)
        binding.master.isChecked = checked
        binding.master.setOnCheckedChangeListener(automaticAlertsSwitchListener)
    }

    companion object {
        /** Read by the merged listener classes before they cast to this class; carries no value. */
        const val DEFAULT_FLAG = 0
    }
}
