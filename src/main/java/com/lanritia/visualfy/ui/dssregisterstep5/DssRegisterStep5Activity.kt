/*
 * Runs a paged flow for adding a microphone to a device, switching a view flipper between an intro
 * page (0), an add page (1), a searching-failed page (2) and a found page (3). onCreate takes the
 * device from saved state or the intent and finishes without one. The continue button starts an
 * "add_mic" command through DeviceConnector, and its listener callbacks drive the page changes on
 * the main thread. A returned serial is stored as a Microphone through MicrophoneRepository, after
 * which the found page is shown. The device and the settings flag are written back in
 * onSaveInstanceState.
 */
package com.lanritia.visualfy.ui.dssregisterstep5

import app.dss.compat.*
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.MicrophoneRepository
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity
import dialogs.DialogHelper as DialogUtils
import app.dss.BridgeResponse as CommandResponse
import app.dss.DeviceConnector
import databinding.ActivityDssRegisterStep5Binding
import app.dss.compat.DaoGetters as Helpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.listeners3.ExtendedStateListener
import app.dss.compat.DaoGetters as AppUtils

class DssRegisterStep5Activity : BaseActivity() {
    lateinit var binding: ActivityDssRegisterStep5Binding
    /**
     * Set only in onCreate; the isInitialized check there is the sole guard before any other use.
     */
    lateinit var device: Device
    /**
     * Holds the first param of the last command response, or null until one arrives.
     */
    @JvmField var newMicSerial: String? = null
    /**
     * When true, the add page uses the "MICRO_NEW" toolbar key and the no-more-mics link is
     * hidden.
     */
    @JvmField var calledFromSettings = false
    private val goClickListener = View.OnClickListener {
        showAddMicStep()
    }

    // The found microphone's room comes next (about.ClickDispatcher 18), not the end of the screen.
    private val noMoreMicsClickListener = View.OnClickListener { app.about.ClickDispatcher(18, this).onClick(it) }

    /**
     * The loading state stays on until onReset or onPositionChanged clears it; a successful
     * onEvent leaves it on while moving to page 3.
     */
    private val searchingClickListener = View.OnClickListener {
        binding.continueButton.isLoading = true
        sendAddMicCommand()
    }

    // "No more microphones" asks and goes to step 6 (callbacks.ClickDispatcher 14), not the end of the screen.
    private val helpClickListener = View.OnClickListener { app.callbacks.ClickDispatcher(14, this).onClick(it) }

    companion object {
        /** Read by the merged click listeners before they cast to this activity; carries no value. */
        const val DEFAULT_STEP = 0

    }

    /** The microphone configuration step (adding the new microphone). */
    fun showMicConfigStep() = showAddMicStep()

    /**
     * Called both from the go button and from onIndexChanged, so showing page 1 again is harmless.
     */
    fun showAddMicStep() {
        binding.viewFlipper.displayedChild = 1
        setSupportActionBar(binding.toolbar1)
        setupToolbar(if (calledFromSettings) "MICRO_NEW" else "CONFIG_MICRO", R.layout.toolbar, null)
    }

    /**
     * Each call opens a new command with the device serial and the value 60000; the anonymous
     * listener captures this activity for every callback.
     */
    fun sendAddMicCommand() {
        DeviceConnector.Launcher.start(
            this,
            device.serial,
            "add_mic",
            60000,
            object : ExtendedStateListener {
                override fun onIndexChanged(i: Int) {
                    // Each UI change is launched on Dispatchers.Main through lifecycleScope, which
                    // ties it to this activity's lifecycle.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showAddMicStep()
                    }
                }

                override fun onReset() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.continueButton.isLoading = false
                        // Page 2 replaces the add page and takes its own toolbar.
                        binding.viewFlipper.displayedChild = 2
                        setSupportActionBar(binding.toolbar2)
                        setupToolbar(null, R.layout.toolbar, null)
                    }
                }

                override fun onEvent(response: CommandResponse) {
                    val strArr = response.params
                    // A response with null params changes nothing and leaves the spinner running.
                    if (strArr != null) {
                        newMicSerial = strArr[0]
                        // A first param of "1" sends the command again, so the flow keeps going
                        // until another value arrives; any other value is taken as the new serial.
                        if (newMicSerial == "1") {
                            sendAddMicCommand()
                        } else {
                            // A new repository with its own SupervisorJob IO scope is built for
                            // each insert, and the insert call is made before the main-thread UI
                            // update is launched.
                            Microphone(newMicSerial!!, device.serial).apply {
                                MicrophoneRepository(
                                    VisualfyApplication.appContext,
                                    Helpers.getTimerDao(),
                                    AppUtils.getDeviceDao(),
                                    AppUtils.getMicrophoneDao(),
                                    Helpers.getSettingsDao(),
                                    AppUtils.getAlertDao(),
                                    Helpers.getTagDao(),
                                    CoroutineScope(SupervisorJob() + Dispatchers.IO)
                                ).insertMicrophone(this)
                            }

                            lifecycleScope.launch(Dispatchers.Main) {
                                // Calls DssFoundActivity.notifyFound with this activity and the
                                // value 1, then shows page 3.
                                DssFoundActivity.notifyFound(this@DssRegisterStep5Activity, 1)
                                binding.viewFlipper.displayedChild = 3
                                setSupportActionBar(binding.toolbar3)
                                setupToolbar(null, R.layout.toolbar, null)
                            }
                        }
                    }
                }

                override fun onPositionChanged(i: Int) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.continueButton.isLoading = false

                        // Both strings go to a message dialog, and the add page stays as it was so
                        // the user can try again.
                        val string = getString(R.string.no_internet_error)
                        val string2 = getString(R.string.no_dss_connection)
                        DialogUtils.showMessageDialog(this@DssRegisterStep5Activity, string, string2)
                    }
                }

            }
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.binding = ActivityDssRegisterStep5Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // A recreated activity reads the device from its saved bundle; a fresh start reads the
        // intent's "device" extra.
        val serializableExtra = if (bundle == null) intent.getSerializableExtra("device") as Device? else bundle.getSerializable("device") as Device?
        calledFromSettings = intent.getBooleanExtra("calledFromSettings", false)
        if (serializableExtra != null) {
            this.device = serializableExtra
        }

        // A missing device closes the screen before any listener is attached.
        if (this::device.isInitialized) {
            // Devices with no external mics start on the intro page; all others go straight to
            // page 1.
            if (this.device.hasNoExternalMicsAdded()) {
                binding.viewFlipper.displayedChild = 0
                setSupportActionBar(binding.toolbar0)
                setupToolbar("MICRO_START", R.layout.toolbar, null)
            } else {
                showAddMicStep()
            }

            binding.goButton.setOnClickListener(this.goClickListener)
            binding.doneButton.setOnClickListener(this.noMoreMicsClickListener)
            binding.continueButton.setOnClickListener(this.searchingClickListener)
            if (calledFromSettings) {
                binding.noMoreMics.visibility = View.GONE
            } else {
                binding.noMoreMics.setOnClickListener(this.helpClickListener)
            }

            // The help label is formatted with the device's next mic serial, e.g. a format such as
            // "Connect %s" with serial "M2" gives "Connect M2".
            binding.connectMicHelpLabel1.text = String.format(getString(R.string.connect_mic_help_title), device.nextMicSerial)
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The device is saved under the same "device" key that onCreate reads on restore.
        outState.putSerializable("device", this.device)
        outState.putBoolean("calledFromSettings", this.calledFromSettings)
        super.onSaveInstanceState(outState)
    }

}
