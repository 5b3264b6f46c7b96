/*
 * Runs the first step of adding a DSS device, with a ViewFlipper moving between an options page
 * (child 0), a page shown before scanning (child 1), the live QR scanner (child 2) and the page
 * opened for pendingAction 102 (child 4). A scanned QR text or a typed serial goes through
 * processHeatPumpCode, which rejects known or malformed codes and then acts on pendingAction, so
 * whatever sets pendingAction must run before the code arrives. The camera view is created in
 * startScanner and torn down in onPause and on Back, and scannerView is the shared state that
 * tells each of them whether a camera is live. Status and navigation bar colours follow the
 * visible page through setStatusIconTone.
 */
package com.lanritia.visualfy.ui.dssregisterstep1

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.ActionRunnable as g_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.api2.InvitationApi
import app.api2.UserApi
import app.toolbar.ToolbarActivity
import app.dialog.ActivityDialogClickListener
import callbacks.AppSettingsOpener
import app.dialog.InsertOwnerDeviceAction
import app.dialog.RegisterErrorHandler
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityDssRegisterStep1Binding
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.ui.activities.TutorialVideoActivity
import com.google.gson.Gson
import dialogs.DialogHelper
import app.about.ClickDispatcher
import me.dm7.barcodescanner.zxing.ZXingScannerView
import com.google.zxing.Result
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.alerts2.ApiManager as ApiServiceFactory
import app.hue.alert.PermissionChecks
import app.hue.alert.SecurePreferences as PreferencesManager

/**
 * Receives decoded barcodes through handleResult, because startScanner registers this activity as
 * the scanner view's result handler.
 */
class DssRegisterStep1Activity : ToolbarActivity(), ZXingScannerView.ResultHandler {

    lateinit var binding: ActivityDssRegisterStep1Binding

    /**
     * Chooses what a valid code does in processHeatPumpCode: 101 registers it as a new device for
     * this account, 102 opens child 4, and any other value, such as the initial 0, only stores it
     * in lastScannedCode; showInstructions sets 101.
     */
    @JvmField
    var pendingAction = 0
    /**
     * Set to 2000 by each scan result and back to 0 by resetScanner.
     */
    var scanDelayMs = 0

    /**
     * Holds the last code that passed both checks in processHeatPumpCode; rejected codes never
     * reach it.
     */
    @JvmField
    var lastScannedCode: String? = null

    /**
     * Non-null only while a camera view sits in contentFrame; onPause and Back from the live
     * scanner stop it and set this to null, so the next startScanner builds a new view instead of
     * resuming the old one.
     */
    var scannerView: ZXingScannerView? = null

    /** The code typed by hand in the serial dialog, and the registration attempts made with it. */
    @JvmField var enteredSerial: String? = null
    @JvmField var attempts = 0

    /**
     * The app settings page opened when the camera permission was refused; on return scanning
     * starts if it is now granted (ignoredResultLauncher). Assigned in onCreate.
     */
    @JvmField var settingsLauncher: ActivityResultLauncher<Intent>? = null

    val actionHandler = g_2(10, this)
    /**
     * One listener shared by all seven buttons wired at the end of onCreate.
     */
    val clickListener = ClickDispatcher(16, this)

    /**
     * Set in onCreate; on grant it starts the scanner, on refusal it shows a dialog whose accept
     * action is an AppSettingsOpener.
     */
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<*>
    /**
     * Its results go to ScanResultIgnorer and are dropped.
     */
    lateinit var scanResultLauncher: ActivityResultLauncher<*>
    lateinit var ignoredResultLauncher: ActivityResultLauncher<*>

    /**
     * Built while the activity object is constructed, before onCreate runs, which is why every
     * dependency comes from the application context rather than the activity. Each repository gets
     * its own scopes, and SupervisorJob keeps one failed coroutine from cancelling the others in
     * the same scope.
     */
    val deviceRepository = DeviceRepository(
            VisualfyApplication.AppHelper.getAppContext(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).alertDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).deviceDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).invitationDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).lightDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).logDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).notificationDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).placeDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).roomDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).soundDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.Main),
            ApiServiceFactory.createService<DeviceApi>(),
            ApiServiceFactory.createService<GraphQlApi>(),
            PreferencesManager(VisualfyApplication.AppHelper.getAppContext(), Gson()))
    @JvmField
    val invitationRepository = InvitationRepository(
            VisualfyApplication.AppHelper.getAppContext(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).alertDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).invitationDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).logDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).placeDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).roomDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).soundDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.Main),
            ApiServiceFactory.createService<InvitationApi>())
    /**
     * Supplies userEmail for addNewDssToNewAccount; built the same way as deviceRepository.
     */
    @JvmField
    val userRepository = UserRepository(
            VisualfyApplication.AppHelper.getAppContext(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).alertDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).bulbDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).deviceDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).groupDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).invitationDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).lightDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).logDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).placeDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).roomDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).settingDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).soundDao(),
            VisualfyDatabase.getInstance(VisualfyApplication.AppHelper.getAppContext()).wearableDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.Main),
            ApiServiceFactory.createService<UserApi>(),
            PreferencesManager(VisualfyApplication.AppHelper.getAppContext(), Gson()))

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding must exist before any page method below runs, since each of them switches
        // binding.flipper.
        binding = ActivityDssRegisterStep1Binding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        cameraPermissionLauncher = PermissionChecks.registerSinglePermission(this) { isGranted ->
            if (isGranted) {
                startScanner()
            } else {
                DialogHelper.showConfirmDialog(this,
                        getString(R.string.qr_camera_permission_dialog_title),
                        getString(R.string.qr_camera_permission_dialog_message),
                        getString(R.string.accept),
                        getString(R.string.cancel),
                        onAccept = AppSettingsOpener(this, 0))
            }
        }

        // Runs whenever the opened activity returns, whatever its result code; only the camera
        // permission check decides whether scanning starts.
        ignoredResultLauncher = PermissionChecks.registerActivityOpenResult(this) {
            if (PermissionChecks.hasCameraPermission(this)) {
                startScanner()
            }
        }

        // The same launcher object as ignoredResultLauncher, retyped so it can launch an Intent.
        @Suppress("UNCHECKED_CAST")
        settingsLauncher = ignoredResultLauncher as ActivityResultLauncher<Intent>

        scanResultLauncher = PermissionChecks.registerActivityOpenResult(this, ScanResultIgnorer.INSTANCE)

        // A restored activity always lands on the options page, even if it was first opened with
        // NEW_DSS; only a fresh start with NEW_DSS true plays the tutorial and shows child 1.
        // Example: rotating the screen on the scan page gives a non-null savedInstanceState and
        // returns to child 0.
        if (savedInstanceState != null || !intent.getBooleanExtra("NEW_DSS", false)) {
            showNewDssOptions()
        } else {
            showInstructions()
            showScanner()
        }

        binding.continueToScanButton.setOnClickListener(clickListener)
        binding.instructionsRead.setOnClickListener(clickListener)
        binding.okButton.setOnClickListener(clickListener)
        binding.sendInvitation.setOnClickListener(clickListener)
        binding.newDssOption.setOnClickListener(clickListener)
        binding.writeCodeDown.setOnClickListener(clickListener)
        binding.linkToDssOption.setOnClickListener(clickListener)
    }

    override fun onPause() {
        super.onPause()

        // Releases the camera while the activity is not in the foreground and empties
        // contentFrame, so no stale preview stays behind.
        val view = scannerView
        if (view != null) {
            view.stopCamera()
            scannerView = null

            binding.contentFrame.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the options page (child 0) uses the dark bar colours; every other page uses the
        // light ones.
        setStatusIconTone(binding.flipper.displayedChild == 0)

        // The live scanner (child 2) lost its view in onPause, so it is built again here.
        if (binding.flipper.displayedChild == 2) {
            startScanner()
        }
    }

    /**
     * Back walks one level up: from the live scanner to child 1, from any other non-zero page to
     * the options page, and only from the options page does it leave the activity.
     */
    override fun onBackPressed() {
        val flipper = binding.flipper
        val index = flipper.displayedChild
        // The camera is stopped here as in onPause, so it does not keep running behind child 1.
        if (index == 2) {
            flipper.displayedChild = 1

            val view = scannerView
            if (view != null) {
                view.stopCamera()
                scannerView = null

                binding.contentFrame.removeAllViews()
            }
        } else if (index != 0) {
            // Restores the dark bars that child 0 uses before switching to it.
            setStatusIconTone(true)
            showNewDssOptions()
        } else {
            super.onBackPressed()
        }
    }

    /** The window colours of the light (false) or dark (true) screens; see setStatusIconTone. */
    fun applyWindowTheme(dark: Boolean) = setStatusIconTone(dark)

    /** Owner registration: the tutorial video first, then the next valid scan registers the device. */
    fun startOwnerRegistration() = showInstructions()

    /** The page that explains the QR scan before the scanner starts. */
    fun showScanInstructions() = showScanner()

    /**
     * Dark gives a turquoise status bar and dark blue navigation bar; light ends with white_bg on
     * both bars and adds the light-bar flags so their icons are drawn dark. Clearing
     * FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS let statusBarColor and
     * navigationBarColor take effect.
     */
    fun setStatusIconTone(dark: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        var statusColor: Int
        var systemUiFlags = 0

        if (dark) {
            statusColor = ContextCompat.getColor(this, R.color.turquoise)
        } else {
            statusColor = ContextCompat.getColor(this, R.color.bg)
            systemUiFlags = systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        if (dark) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.dark_blue)
        } else {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white_bg)
            statusColor = ContextCompat.getColor(this, R.color.white_bg)
            systemUiFlags = systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        // Assigning rather than or-ing replaces earlier flags, so switching from light to dark
        // drops both light-bar flags; with dark true, systemUiFlags stays 0.
        window.decorView.systemUiVisibility = systemUiFlags
        window.statusBarColor = statusColor
    }

    /**
     * The scanner sends no further results after this one until resumeCameraPreview is called,
     * which startScanner does when the view still exists.
     */
    override fun handleResult(rawResult: Result) {
        scanDelayMs = 2000

        rawResult.barcodeFormat.toString() == "QR_CODE"

        processHeatPumpCode(rawResult.text)
    }

    /**
     * Order matters: the known-device check runs before Device.check, so a code already stored
     * shows the already-added alert even if it would also fail validation, and only a code passing
     * both is saved and dispatched on pendingAction. Scans arrive here through handleResult and
     * typed serials through registerSerial.
     */
    fun processHeatPumpCode(code: String) {

        Log.i(TAG, code)

        if (deviceRepository.doesDeviceExist(code)) {
            DialogHelper.showAlertDialog(
                    this,
                    getString(R.string.no_internet_error),
                    getString(R.string.dss_already_added),
                    getString(R.string.accept),
                    ActivityDialogClickListener(this, 0))

            return
        }
        else if (!Device.check(code)) {
            // On the live scanner (child 2), accepting resumes it: it paused on this result.
            DialogHelper.showConfirmDialog(
                    this,
                    "Error",
                    getString(R.string.invalid_code),
                    getString(R.string.accept),
                    if (binding.flipper.displayedChild == 2) ActivityDialogClickListener(this, 2) else null)

            return
        }

        lastScannedCode = code

        when (pendingAction) {
            101 -> addNewDssToNewAccount(code)
            102 -> sendInvitationToCreateAccount()
        }
    }

    fun showNewDssOptions() {
        // Installs toolbar0 with the inverted title layout along with child 0.
        binding.flipper.displayedChild = 0
        setToolbar(binding.toolbar0)
        setupActionBar("ALTA_NEW_SELECT", R.layout.action_bar_title_inverted, null)
    }

    /**
     * Leaves the flipper page unchanged; it only arms pendingAction with 101 so the next valid
     * code registers a device, then starts the tutorial video and logs the screen.
     */
    fun showInstructions() {
        pendingAction = 101

        val videoIntent = Intent(this, TutorialVideoActivity::class.java)
        videoIntent.putExtra("url", "wQ8Xpu-3o_s")
        startActivity(videoIntent)

        logScreenView(this, "START_OWNER_REGISTRATION", "START_OWNER_REGISTRATION")
    }

    fun showScanner() {
        // Child 1 is the page shown before the camera starts; nothing here opens the camera.
        binding.flipper.displayedChild = 1
        setToolbar(binding.toolbar1)
        setupActionBar("READ_QR", R.layout.toolbar, null)
    }

    private fun sendInvitationToCreateAccount() {
        // Reached only from processHeatPumpCode with pendingAction 102; the scanned code stays in
        // lastScannedCode.
        binding.flipper.displayedChild = 4
        setToolbar(binding.toolbar2)
        setupActionBar("MULTIUSER_NOTIFY", R.layout.toolbar, null)
    }

    private fun addNewDssToNewAccount(code: String) {
        val email = userRepository.userEmail
        // The progress dialog is shown before the request; success goes to InsertOwnerDeviceAction
        // and failure to RegisterErrorHandler, both given this activity.
        showProgressDialog(getString(R.string.sending))

        deviceRepository.registerDevice(
                code,
                email,
                InsertOwnerDeviceAction(this),
                RegisterErrorHandler(this))
    }

    /** Forgets the last scanned code so the scanner reads the next one afresh. */
    fun resetScanner() {
        lastScannedCode = null
        scanDelayMs = 0
    }

    /** Checks and registers a serial typed by hand, as a scanned code is. */
    fun registerSerial(serial: String) = processHeatPumpCode(serial)

    /**
     * Always switches to child 2 first, then either resumes the paused preview of the existing
     * view or builds a new view, attaches it to contentFrame, and starts the camera. The QR-only
     * formats list is applied only to a new view; a reused view keeps the formats it was given.
     */
    fun startScanner() {
        val formats = ArrayList<BarcodeFormat>().apply { add(BarcodeFormat.QR_CODE) }

        binding.flipper.displayedChild = 2
        setToolbar(binding.toolbar4)
        setupActionBar(null, R.layout.toolbar, null)

        var view = scannerView

        if (view != null) {
            // Reuse the existing scanner and show its preview again
            view.resumeCameraPreview(this)
        }
        else {
            view = ZXingScannerView(this)
            scannerView = view

            binding.contentFrame.addView(view)
            view.setFormats(formats)
            view.setResultHandler(this)
            view.startCamera()
        }
    }

    /**
     * Callback for scanResultLauncher that discards every ActivityResult; the private constructor
     * leaves INSTANCE as its only instance.
     */
    private class ScanResultIgnorer private constructor() : (ActivityResult) -> Unit {

        override fun invoke(result: ActivityResult) {}

        companion object {

            @JvmField
            val INSTANCE = ScanResultIgnorer()

        }
    }

    companion object {

        /**
         * Log tag for the codes logged in processHeatPumpCode.
         */
        private const val TAG = "DssRegisterStep1Activity"
    }
}
