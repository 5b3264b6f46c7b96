package com.lanritia.visualfy.ui.newplaces

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.zxing.Result
import app.injected.DialogClickHandler as CameraDialogListener
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity
import databinding.NewPlacesBinding
import dialogs.DialogHelper
import app.newplaces.flows.GetBuildingAction
import app.newplaces.flows.NewPlacesActivityResultHandler
import flows.NewPlacesBaseActivity
import flows.PlacesDialogListener
import app.newplaces.flows.SubscribeFailureHandler
import app.connect.handlers.DialogClickHandler
import java.net.HttpURLConnection
import app.listeners.DialogClickListener2
import app.hue.alert.PermissionChecks
import scanner.ScannerView

class NewPlacesActivity : NewPlacesBaseActivity(), ScannerView.ResultHandler {
    val viewModel by viewModels<NewPlacesViewModel>()

    private lateinit var binding: NewPlacesBinding

    private var scannerView: ScannerView? = null
    /**
     * The scanned text is used directly as the building serial.
     */
    override fun handleResult(rawResult: Result) {
        processSerial(rawResult.text)
    }

    val cameraPermissionLauncher =
        PermissionChecks.registerMultiplePermissions(this) { grant ->
            if (grant.values.all { it }) startScanner()
            else {
                DialogHelper.showAlert(
                    this,
                    getString(R.string.qr_camera_permission_dialog_title),
                    getString(R.string.qr_camera_permission_dialog_message),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    CameraDialogListener(8, this)
                )
            }
        }

    val settingsLauncher =
        PermissionChecks.registerActivityOpenResult(this) {
            if (PermissionChecks.hasCameraPermission(this)) {
                startScanner()
            }
        }

    private val shareIdDocumentLauncher = PermissionChecks.registerActivityOpenResult(this) {
        // This runs whatever result the appointment configuration screen returns.
        viewModel.building.value?.takeIf { it.hasSmsAccesibleAlert() }?.let {
            // The let block yields Unit, never null, so the success view is shown here only when
            // there is no building or it has no SMS-accessible alert; otherwise
            // checkNotificationAccess decides what comes next.
            checkNotificationAccess()
        } ?: showSuccessView()
    }

    private val notificationsAccessLauncher =
        PermissionChecks.registerActivityOpenResult(this) {
            // Result code 2 comes back from the notification access screen
            if (it.resultCode == 2) {
                requestContactPermission()
            }
            // The success view is shown on every return from the notification access screen; only
            // result code 2 also leads to the contact permission request.
            showSuccessView()
        }

    val simplePermissionLauncher =
        PermissionChecks.registerMultiplePermissions(this) { }

    private fun processSerial(serial: String) = with(viewModel) {
        // A serial that is already stored only shows the "already added" dialog; no new
        // subscription is made.
        if (buildingRepository.getUserBuilding(serial) != null) {
            DialogHelper.showDialog(
                this@NewPlacesActivity,
                getString(R.string.no_internet_error),
                getString(R.string.generic_already_added),
                getString(R.string.accept),
                PlacesDialogListener(this@NewPlacesActivity, 0)
            )
        } else {
            // This is set before the subscribe call, so the waiting state is in place before any
            // of its callbacks can report back.
            alertsEnabledData.value = true
            buildingRepository.subscribeToBuilding(
                userRepository.email,
                false,
                serial,
                GetBuildingAction(this, serial),
                SubscribeFailureHandler(this)
            )
        }
    }

    private fun requestContactPermission() {
        // The dialog is shown only when contacts permission is missing, and it has an empty title.
        if (!PermissionChecks.hasContactsPermission(this)) DialogHelper.showDialogWithMessage(
            this,
            "",
            getString(R.string.contact_permission_explanation),
            getString(R.string.accept),
            PlacesDialogListener(this, 1)
        )
    }

    private fun checkNotificationAccess() {
        // If listener access is missing, its screen is opened and the next step runs from that
        // launcher's result. If access is already on, the next steps run here.
        if (PermissionChecks.isNotificationListenerEnabled(this).not()) {
            notificationsAccessLauncher.launch(
                Intent(
                    this,
                    NotificationAccessPermissionActivity::class.java
                )
            )
        } else {
            requestContactPermission()
            showSuccessView()
        }
    }

    override fun onBackPressed() {
        // Child 1 is the scanner, so back returns to the first page; from any other child back
        // works as usual.
        when (binding.flipper.displayedChild) {
            1 -> binding.flipper.displayedChild = 0
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then bound, and its root is set as the content
        // view.
        binding = NewPlacesBinding.bind(layoutInflater.inflate(R.layout.activity_new_places, null, false))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar1)
        setupActionBar(null, R.layout.action_bar_title_inverted, null)

        with(binding) {
            continueToScanButton.setOnClickListener { checkCameraPermissions(Unit) }
            okButton.setOnClickListener { finish() }
            writeCodeDown.setOnClickListener { finish() }
        }

        with(viewModel) {
            alertsEnabled.observe(
                this@NewPlacesActivity,
                Observer {
                    if (it) this@NewPlacesActivity.showProgressDialog(
                        getString(R.string.sending)
                    ) else dismissProgressDialog()
                }
            )
            error.observe(
                this@NewPlacesActivity,
                Observer { observe ->
                    observe?.let {
                        // The code goes through Number first, so any numeric type is accepted.
                        when ((it.first as Number).toInt()) {
                            // A 400 or 404 reply is reported as an incorrect QR code.
                            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_FOUND -> {
                                DialogHelper.showAlert(
                                    this@NewPlacesActivity,
                                    getString(R.string.no_internet_error),
                                    getString(R.string.incorrect_places_qr)
                                )
                            }
                            602 -> {
                                DialogHelper.showAlert(
                                    this@NewPlacesActivity,
                                    getString(R.string.no_internet_error),
                                    getString(R.string.no_internet_error_text)
                                )
                            }
                            408 -> {
                                DialogHelper.showDialog(
                                    this@NewPlacesActivity,
                                    getString(R.string.visualfy_home_device),
                                    getString(R.string.visualfy_home_help),
                                    getString(R.string.accept),
                                    DialogClickHandler(4, this@NewPlacesActivity)
                                )
                            }
                            407 -> {
                                DialogHelper.showAlert(
                                    this@NewPlacesActivity,
                                    getString(R.string.visualfy_home_device),
                                    getString(R.string.dss_not_registered),
                                    getString(R.string.dss_register),
                                    getString(R.string.no),
                                    DialogClickListener2(7, this@NewPlacesActivity)
                                )
                            }
                            // A 409 reply goes straight to the success view instead of showing an
                            // error dialog.
                            409 -> {
                                showSuccessView()
                            }
                            else -> with(getString(R.string.no_internet_error)) {
                                DialogHelper.showAlert(
                                    this@NewPlacesActivity, this,
                                    this + getString(R.string.connection_error) +
                                        (it.second as String) + "<font color=#B8B8B8></font>"
                                )
                            }
                        }
                    }
                }
            )

            building.observe(
                this@NewPlacesActivity,
                Observer { resource ->
                    resource?.let {
                        with(resource) {
                            // Location settings are checked only with full location access and
                            // location turned on; otherwise alert reception is turned off for this
                            // serial.
                            if (PermissionChecks.hasFullLocationAccess(this@NewPlacesActivity) &&
                                locationManager.isLocationEnabled()
                            ) {
                                PermissionChecks.ensureLocationSettings(
                                    this@NewPlacesActivity,
                                    NewPlacesActivityResultHandler(this@NewPlacesActivity, serial)
                                )
                            } else {
                                viewModel.disableAlertsReception(serial)
                            }

                            // Only one of these three ends the flow: appointment configuration,
                            // notification access, or the success view.
                            if (this.needsGaldeVoConfiguration(viewModel.userRepository.user)) {
                                shareIdDocumentLauncher.launch(
                                    Intent(
                                        this@NewPlacesActivity,
                                        GaldeVoConfigurationActivity::class.java
                                    ).apply {
                                        putExtra("serial", serial)
                                        putExtra("isAlreadySubscribedToBuilding", false)
                                    }
                                )
                            } else if (hasSmsAccesibleAlert()) {
                                checkNotificationAccess()
                            } else {
                                showSuccessView()
                            }
                        }
                    }
                }
            )
        }

    }

    private fun checkCameraPermissions(it: Unit) {
        when {
            PermissionChecks.hasCameraPermission(this) -> startScanner()
            else -> cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is stopped when the screen leaves the foreground and is resumed only by the
        // next startScanner call.
        scannerView?.stop()
        scannerView?.cameraHandler?.pause()
    }

    /**
     * Child 2 is the success page, and it has its own toolbar.
     */
    private fun showSuccessView() {
        binding.flipper.displayedChild = 2
        setSupportActionBar(binding.toolbar2)
        setupActionBar("MULTIUSER_NOTIFY", R.layout.toolbar, null)
    }

    fun startScanner() {
        // Child 1 holds the scanner frame.
        binding.flipper.displayedChild = 1

        setSupportActionBar(binding.toolbar4)
        setupActionBar(null, R.layout.toolbar, null)

        val scanner = scannerView
        // The scanner view is built and added to contentFrame only once; later calls reuse it and
        // resume its camera.
        if (scanner != null) {
            scanner.resultHandler = this@NewPlacesActivity
            scanner.cameraHandler?.resume()
        } else {
            scannerView = ScannerView(this@NewPlacesActivity).apply {
                binding.contentFrame.addView(this)
                setResultHandler(this@NewPlacesActivity)
                start()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
