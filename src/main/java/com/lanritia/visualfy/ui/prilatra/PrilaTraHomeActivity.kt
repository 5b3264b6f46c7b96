/*
 * Runs a pairing screen whose view flipper holds six pages, and each page has its own toolbar.
 * Pages change from three sources: the view model's step value, the bridge response handler that
 * maps the connector's reply to a page, and click coroutines that wait 250 ms before switching.
 * Each resume starts a new connection search through DeviceConnector.Launcher with the same
 * handler. Opening help through helpClickCoroutine stores the shown child in previousChild, and
 * back on the help page reads it to return there.
 */
package com.lanritia.visualfy.ui.prilatra

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.prilatra.ButtonPressWaiter
import app.prilatra.PrilaTraHomeBaseActivity
import app.prilatra.PrilaTraHomeClickListener
import app.callbacks.ClickDispatcher
import app.ui.clicks.ViewClickDispatcher
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityPrilaTraBinding
import app.dss.BridgeResponse
import app.dss.DeviceConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listeners4.ViewClickListener
import app.request.ActivityRequestCallback

class PrilaTraHomeActivity : PrilaTraHomeBaseActivity() {

    companion object {
        /**
         * Passed as the state argument of the listener set on linkButton.
         */
        const val STATE_IDLE = 0
    }

    private lateinit var binding: ActivityPrilaTraBinding

    /**
     * Written only by helpClickCoroutine. It stays 0 if help was reached another way, for example
     * through step 5, so back from help then goes to the home page.
     */
    private var previousChild: Int = 0
    /**
     * Set to 5 on every pause and to 0 when the push page starts.
     */
    var currentStep = 0

    /**
     * Created lazily and scoped to this activity, so its LiveData values outlive configuration
     * changes.
     */
    val viewModel: PrilaTraViewModel by viewModels()
    private val hueSearchConnectionHandler: ActivityRequestCallback = BridgeResponseHandler()
    private val searchClickListener = PrilaTraHomeClickListener(this, STATE_IDLE)
    private val linkClickListener = ViewClickDispatcher(20, this)
    private val helpClickListener = ClickDispatcher(19, this)
    private val retryClickListener = ViewClickListener(17, this)

    override fun onBackPressed() {
        // Only the help page (child 5) consumes back. Example: help opened from the push page
        // stores 2, so back calls showPushPage after 250 ms.
        if (binding.contentFlipper.displayedChild == 5) {
            lifecycleScope.launch {
                delay(250L)
                // Each page is shown with its own toolbar, so the help page's one is replaced.
                when (previousChild) {
                    1 -> showNotFoundPage()
                    2 -> showPushPage()
                    3 -> showButtonPage()
                    4 -> showConnectedPage()
                    else -> showHomePage()
                }
            }
            return
        }
        // Every other page gets the default back behaviour.
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, because every observer and page method below dereferences the lateinit
        // binding.
        binding = ActivityPrilaTraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.searchButton.setOnClickListener(linkClickListener)
        binding.helpButton.setOnClickListener(retryClickListener)
        binding.helpAltButton.setOnClickListener(retryClickListener)
        binding.helpSecondButton.setOnClickListener(retryClickListener)
        binding.contentHueHelp.aboutButton.setOnClickListener(helpClickListener)
        binding.linkButton.setOnClickListener(searchClickListener)

        // Each change of busy either shows or dismisses the progress dialog.
        viewModel.busy.observe(this) { isBusy ->
            if (isBusy) {
                showProgressDialog(getString(R.string.sending))
            } else {
                dismissProgressDialog()
            }
        }

        // Only true finishes the activity; false is ignored.
        viewModel.success.observe(this) { success ->
            if (success) {
                finish()
            }
        }

        viewModel.searching.observe(this) { searching ->
            if (searching) {
                Toast.makeText(this, getString(R.string.delete_hue_error), Toast.LENGTH_LONG).show()
            }
        }

        // Step numbers equal flipper child indexes, so step 3 shows child 3. Values outside 0..5
        // leave the page unchanged.
        viewModel.step.observe(this) { step ->
            when (step) {
                0 -> showHomePage()
                1 -> {
                    showNotFoundPage()
                }
                2 -> {
                    showPushPage()
                }
                3 -> {
                    showButtonPage()
                }
                4 -> {
                    showConnectedPage()
                }
                5 -> {
                    showHelpPage()
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause.
        currentStep = 5
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate, so a search starts whenever the
        // screen comes to the front.
        startConnectionSearch(hueSearchConnectionHandler)
    }

    fun startConnectionSearch(handler: ActivityRequestCallback) {
        // The view model's deviceId and a fixed command string go out, and the reply arrives in
        // the handler's onEvent.
        DeviceConnector.Launcher.start(
            this,
            viewModel.deviceId,
            "hue|param:connect_bridge",
            30000,
            handler
        )
    }

    /** Page 0 passes no title. */
    private fun showHomePage() {
        binding.contentFlipper.displayedChild = 0
        setSupportActionBar(binding.firstToolbar)
        setupActionBar(null, R.layout.toolbar, null)
    }

    fun showNotFoundPage() {
        binding.contentFlipper.displayedChild = 1
        setSupportActionBar(binding.secondToolbar)
        setupActionBar("BRIDGE_HUE_NOT_FOUND2", R.layout.toolbar, null)
    }

    fun showConnectedPage() {
        binding.contentFlipper.displayedChild = 4
        setSupportActionBar(binding.fifthToolbar)
        // The connected page uses a title bar with a delete action. Its listener is built with 1
        // instead of STATE_IDLE.
        setupTitleDeleteBar("HUE_BRIDGE_CASA", "", PrilaTraHomeClickListener(this, 1))
    }

    private fun showButtonPage() {
        binding.contentFlipper.displayedChild = 3
        setSupportActionBar(binding.fourthToolbar)
        setupActionBar(null, R.layout.toolbar, null)
    }

    private fun showHelpPage() {
        binding.contentFlipper.displayedChild = 5
        setSupportActionBar(binding.contentHueHelp.toolbar)
        setupActionBar("HUE_HELP", R.layout.toolbar, null)
    }

    private fun showPushPage() {
        binding.contentFlipper.displayedChild = 2
        setSupportActionBar(binding.thirdToolbar)
        setupActionBar("HUE_PUSH", R.layout.toolbar, null)
    }

    fun helpClickCoroutine() {
        lifecycleScope.launch {
            delay(250L)
            // Read after the delay, so it records the page showing when the switch happens.
            previousChild = binding.contentFlipper.displayedChild
            showHelpPage()
        }
    }

    fun linkClickCoroutine() {
        lifecycleScope.launch {
            delay(250L)
            showPushPage()
            currentStep = 0
            val progressBarAnimator: ObjectAnimator =
                ObjectAnimator.ofInt(binding.progressBar, "progress", 100, 0)
            progressBarAnimator.duration = 20000L
            progressBarAnimator.interpolator = LinearInterpolator()
            progressBarAnimator.start()
            currentStep = 0
            // ButtonPressWaiter is started as a separate coroutine, so this one ends without
            // waiting for it.
            lifecycleScope.launch(block = ButtonPressWaiter(0, this@PrilaTraHomeActivity, null))
        }
    }

    fun searchClickCoroutine() {
        lifecycleScope.launch {
            delay(250L)
            // Only the flipper child is reset here; the toolbar set by the previous page method
            // stays in place.
            binding.contentFlipper.displayedChild = 0
            startConnectionSearch(hueSearchConnectionHandler)
        }
    }

    private inner class BridgeResponseHandler internal constructor() :
        ActivityRequestCallback(this@PrilaTraHomeActivity) {
        override fun onEvent(response: BridgeResponse) {
            // "NEED_BRIDGE_BUTTON" leads to the button page, "ALREADY_CONNECTED" to the connected
            // page, and any other value, including null, to the not-found page.
            val str = response.d
            if (str == "NEED_BRIDGE_BUTTON") {
                // View changes are posted to Dispatchers.Main inside lifecycleScope, which cancels
                // them once the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    showButtonPage()
                }
            } else if (str == "ALREADY_CONNECTED") {
                lifecycleScope.launch(Dispatchers.Main) {
                    showConnectedPage()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    showNotFoundPage()
                }
            }
        }
    }

    /**
     * The help button (help page after 250 ms) as a coroutine body for the merged Java click listener (started with
     * CoroutineHelper.launch$default): the work runs in lifecycleScope and this body completes at once.
     */
    class HelpClickCoroutine(
        private val activity: PrilaTraHomeActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        /**
         * Both arguments are ignored. Returning Unit instead of the suspension marker tells the
         * caller the body has already finished.
         */
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            activity.helpClickCoroutine()
            return Unit
        }
    }
}
