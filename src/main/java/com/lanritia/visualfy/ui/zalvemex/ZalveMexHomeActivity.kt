/*
 * Lets the user choose which bridge lights are tied to the view model's alert sound, and whether
 * that alert is persistent. Each onResume asks the device for light ids through DeviceConnector,
 * fills the shared zalveMex list, then asks for light names through LightNameCallback. The
 * select-all switch, the persistent switch and each row toggle only call the view model. Its
 * loading, saved and errors LiveData then drive the progress dialog, the refresh of both switches
 * and the adapter, and the error dialogs. Pages are chosen by contentFlipper's index: 0 for
 * lights, 1 for bridge not found, 2 for no bulbs and 4 for help.
 */
package com.lanritia.visualfy.ui.zalvemex

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dialogs.DialogHelper.showActionDialog
import dialogs.DialogHelper.showDialog
import app.dss.DeviceConnector
import app.dss.DeviceResponse
import app.html.HtmlFormatter
import app.zalvemex.BaseActivity
import app.zalvemex.ZalveMexAdapter
import app.zalvemex.LightNameCallback
import app.listeners3.HueLightListener
import logging.Logger2
import app.request.ActivityRequestCallback
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityZalveMexBinding
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.Sound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ZalveMexHomeActivity : BaseActivity(), HueLightListener {

    val viewModel by viewModels<ZalveMexViewModel>()

    lateinit var binding: ActivityZalveMexBinding
    lateinit var adapter: ZalveMexAdapter

    val alert: Alert<Sound> get() = viewModel.alertSound

    /**
     * Light list rebuilt from each light id reply; it is what select-all turns on and what the
     * adapter gets after a save.
     */
    val zalveMex = ArrayList<HueLight>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZalveMexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ALERT
        if (!viewModel.hasAlert) {
            // Returning before the adapter and observers are set up is safe because a finish()
            // inside onCreate makes Android skip onStart and onResume, so sendGetLightsIdCommand
            // never reads alert without one.
            finish()
            return
        }

        // Starts empty; rows arrive later through adapter.update once a save is reported.
        adapter = ZalveMexAdapter(arrayListOf(), alert, this)

        // RECYCLERVIEW
        binding.philipsHueList.layoutManager = LinearLayoutManager(this)
        binding.philipsHueList.adapter = adapter

        // SELECT-ALL SWITCH (GENERAL SWITCH)
        updateSelectAllSwitch()

        // PERSISTENT SWITCH
        bindPersistentSwitch()

        binding.goNowButton.setOnClickListener(addClickListener)

        binding.noBulbsRetryButton.setOnClickListener(noBulbsRetryClickListener)

        binding.helpButton.setOnClickListener(helpClickListener)
        binding.noBulbsHelpButton.setOnClickListener(helpClickListener)

        binding.contentHueHelp.aboutButton.setOnClickListener(helpPageLinkClickListener)

        viewModel.loading.observe(this) {
            if (it) showProgressDialog(getString(R.string.sending))
            else dismissProgressDialog()
        }

        // After each successful save both switches are rebound from the reloaded state, so the
        // select-all switch is re-enabled here as well as on error.
        viewModel.saved.observe(this) {
            if (it) {

                // UPDATE SELECT-ALL SWITCH (GENERAL SWITCH)
                updateSelectAllSwitch()

                // UPDATE PERSISTENT SWITCH
                bindPersistentSwitch()

                viewModel.loadAlert()
                adapter.update(zalveMex, alert)

            }
        }

        viewModel.errors.observe(this) {
            it?.let {
                // Re-enables the switch that generalSwitchListener disabled, so a failed save does
                // not leave it locked.
                binding.generalSwitch.isEnabled = true
                val noInternetErrorTitle = getString(R.string.no_internet_error)

                // 602 shows a plain dialog, 409 offers a dialog whose accept button returns to
                // MainActivity and closes this screen, and any other code formats its message into
                // the connection-error text.
                when (it.first) {
                    602 -> showDialog(
                        this,
                        noInternetErrorTitle,
                        getString(R.string.no_internet_error_text)
                    )
                    409 -> showActionDialog(
                        this,
                        noInternetErrorTitle,
                        getString(R.string.sound_info_added),
                        getString(R.string.accept)
                    ) { _, _ ->
                        loadMainActivity(this)
                        finish()
                    }

                    else -> {
                        val customErrorMessage =
                            StringBuilder(getString(R.string.connection_error))
                        showDialog(
                            this, noInternetErrorTitle, HtmlFormatter.format(
                                it.second,
                                customErrorMessage,
                                "<font color=#B8B8B8></font>"
                            )
                        )
                    }
                }
            }
        }
    }


    // HUE LIGHT SELECTOR
    override fun onHueLightChanged(hueLight: HueLight?, isChecked: Boolean) {
        viewModel.updateHueLightAlert(hueLight!!, isChecked, true)
    }


    /**
     * Showing the lights page and re-requesting ids on every resume refreshes the list after
     * returning from bridge setup or the browser.
     */
    public override fun onResume() {
        super.onResume()
        showLightsPage()
        sendGetLightsIdCommand()
    }

    /**
     * The switch stays disabled until the save result arrives, which blocks repeated toggles while
     * a request is pending.
     */
    private val generalSwitchListener = CompoundButton.OnCheckedChangeListener { _, isAllSelected ->
        binding.generalSwitch.isEnabled = false

        // Checked sends every known light and unchecked sends an empty list, so select-all never
        // keeps a partial selection.
        viewModel.updateZalveMex(if (isAllSelected) zalveMex else emptyList())
    }

    private val persistentSwitchListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        viewModel.updatePersistent(checked, delayMillis = 500)
    }

    private val helpPageLinkClickListener = View.OnClickListener {
        openHueHelpLink()
    }

    private val addClickListener = View.OnClickListener {
        openHueBridgeSetup()
    }

    /**
     * Waits 250 ms before switching to help page 4, the index onBackPressed checks to return to
     * the lights page.
     */
    private val helpClickListener = View.OnClickListener {
        lifecycleScope.launch {
            delay(250L)
            binding.contentFlipper.displayedChild = 4
            setSupportActionBar(binding.contentHueHelp.toolbar)
            setupActionBar(null, R.layout.toolbar, null)
        }
    }

    private val noBulbsRetryClickListener = View.OnClickListener {
        lifecycleScope.launch {
            delay(250L)
            showLightsPage() // Show the page
            sendGetLightsIdCommand()
        }
    }

    /** Opens the Hue help page in the browser. */
    private fun openHueHelpLink() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.hue_help_url))))
    }

    /** Opens the bridge linking screen of the Visualfy Home device. */
    private fun openHueBridgeSetup() {
        startActivity(Intent(this, PrilaTraHomeActivity::class.java).putExtra("device", alert.serial))
    }

    /** Back to the main screen, closing the screens above it. */
    private fun loadMainActivity(activity: ZalveMexHomeActivity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * On the first call isChecked is set before any listener is attached, so the initial binding
     * does not send an update.
     */
    private fun bindPersistentSwitch() {
        binding.persistentSwitch.switchView.isEnabled = viewModel.hasLights()
        binding.persistentSwitch.isChecked = alert.persistent
        binding.persistentSwitch.setOnCheckedChangeListener(persistentSwitchListener)
    }

    private fun showLightsPage() {
        setSupportActionBar(binding.firstToolbar)
        binding.contentFlipper.displayedChild = 0
        setupActionBar(null, R.layout.toolbar, null)
    }

    private fun showNoBulbsPage() {
        setSupportActionBar(binding.thirdToolbar)
        binding.contentFlipper.displayedChild = 2
        setupActionBar(null, R.layout.toolbar, null)
    }

    fun showBridgeNotFound() {
        setSupportActionBar(binding.secondToolbar)
        binding.contentFlipper.displayedChild = 1
        setupActionBar("BRIDGE_HUE_NOT_FOUND", R.layout.toolbar, null)
    }

    override fun onBackPressed() {
        // Back from the help page goes to the lights page and requests the ids again instead of
        // closing the activity.
        if (binding.contentFlipper.displayedChild == 4) {
            lifecycleScope.launch {
                delay(250L)
                showLightsPage() // Show the page
                sendGetLightsIdCommand()
            }
        } else {
            // Default behavior
            super.onBackPressed()
        }
    }


    /**
     * Requests the ids of the Hue lights from the bridge.
     */
    fun sendGetLightsIdCommand() {
        // A reply with null microphones is treated as no bridge; UI changes are posted to
        // lifecycleScope on the main dispatcher, so they are dropped once the activity is
        // destroyed.
        DeviceConnector.getDefault(
            this, alert.serial, "hue|param:get_lights_id", object : ActivityRequestCallback(this) {
                override fun onEvent(response: DeviceResponse) {
                    if (response.microphones != null) {
                        handleLightsIdResponse(response)
                    } else {
                        // Show custom no-bridge page
                        lifecycleScope.launch(Dispatchers.Main) { showBridgeNotFound() }
                    }
                }
            })
    }

    private fun handleLightsIdResponse(response: DeviceResponse) {
        // Checked before isEmptyOrInvalidResponse because "NEED_CONNECT" would fail the integer
        // parse and show the no-bulbs page instead of the bridge page.
        if (response.microphones.size == 1 && response.microphones[0] == "NEED_CONNECT") {
            lifecycleScope.launch(Dispatchers.Main) { showBridgeNotFound() } // The bridge has to be connected
        } else if (isEmptyOrInvalidResponse(response)) {
            lifecycleScope.launch(Dispatchers.Main) { showNoBulbsPage() } // If we didn't receive any lights
        } else {
            // Clean the list to prevent duplication
            zalveMex.clear()

            response.microphones.forEach { microphone ->
                val serial = alert.serial ?: ""
                // Every light starts with the id from the reply, the alert's serial (empty if
                // null), and null and false for its other fields.
                val hueLight = HueLight(microphone, serial, null, false)
                zalveMex.add(hueLight)
            }

            // Send a command to retrieve the name of the lights
            DeviceConnector.getDefault(
                this,
                alert.serial,
                "hue|param:get_lights_name",
                LightNameCallback(this)
            )
        }
    }

    /**
     * The listener is removed while isChecked is set and then attached again, so this refresh does
     * not trigger updateZalveMex.
     */
    private fun updateSelectAllSwitch() {

        binding.generalSwitch.setOnCheckedChangeListener(null)

        // Checked only when lights exist and the alert's list matches the device's in size. For
        // example, 3 of 3 checks it, 2 of 3 leaves it off, and a device with no list counts as 0.
        binding.generalSwitch.isChecked =
            viewModel.hasLights() && alert.zalveMex.size == (viewModel.getDevice()?.zalveMex ?: emptyList()).size

        binding.generalSwitch.setOnCheckedChangeListener(generalSwitchListener)
        binding.generalSwitch.isEnabled = true
    }

    /**
     * Only the first entry is tested. For example, [] and [""] give true, ["abc"] is logged and
     * gives true, and ["7", "x"] gives false.
     */
    fun isEmptyOrInvalidResponse(response: DeviceResponse): Boolean {
        val microphones = response.microphones
        if (microphones.isNotEmpty()) {
            if (microphones[0] == "") {
                return true
            }
            try {
                // Try to parse the String to Int.
                Integer.valueOf(microphones[0])
            } catch (nfe: NumberFormatException) {
                // If the server response is different to the int pattern
                Logger2.logError(
                    nfe.javaClass.name + "-responseIsNotValid",
                    "Response is not valid",
                    nfe
                )
                return true
            }
            return false
        }
        return true
    }


    companion object {
        /** Read by the merged listener classes before they cast to this class; carries no value. */
        const val INITIAL_STATE = 0
    }

    /**
     * The no-bulbs retry (lights page, then the lights id command, after 250 ms) as a coroutine body for the merged Java click listener (started with
     * CoroutineHelper.launch$default): the work runs in lifecycleScope and this body completes at once.
     */
    class RetryLightsCoroutine(
        private val activity: ZalveMexHomeActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        /**
         * scope and continuation are ignored; the delayed work is launched in the activity's
         * lifecycleScope, so it is cancelled if the activity is destroyed within the 250 ms.
         */
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            activity.lifecycleScope.launch {
                delay(250L)
                activity.showLightsPage()
                activity.sendGetLightsIdCommand()
            }
            return Unit
        }
    }

    /**
     * The help button's coroutine as the merged click dispatcher starts it
     * (df.CoroutineHelper.launch): shows the help page the way the help button does.
     */
    class ShowHelpPageCoroutine(
        private val activity: ZalveMexHomeActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            // Passing null is accepted because helpClickListener never reads its view.
            activity.helpClickListener.onClick(null)
            return Unit
        }
    }
}
