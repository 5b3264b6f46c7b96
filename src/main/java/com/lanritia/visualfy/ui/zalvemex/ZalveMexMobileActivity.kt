/*
 * Shows the Hue lights that can be tied to one alert and lets the user switch each light, all
 * lights or the persistent flag, with ZalveMexViewModel holding the state. onCreate must inflate
 * the binding and confirm the view model has an alert before anything reads alert or builds the
 * adapter. After that, three LiveData streams drive the screen. stageState picks the flipper page
 * and its toolbar. saved syncs the switches and the list. alertResultsState, re-checked on every
 * resume, either reloads lights or drops the stored bridge.
 */
package com.lanritia.visualfy.ui.zalvemex

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityZalveMexBinding
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight
import dialogs.DialogHelper
import app.zalvemex.isBridgeUpdated
import zalvemex.BaseActivity
import app.zalvemex.ZalveMexAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listeners3.HueLightListener

/**
 * The activity passes itself to ZalveMexAdapter as its HueLightListener, so light toggles that
 * reach onHueLightChanged are forwarded to the view model.
 */
class ZalveMexMobileActivity
    : BaseActivity(), HueLightListener {

    // Assigned first thing in onCreate, and showPlaceholder reads it too, so any use before
    // onCreate throws UninitializedPropertyAccessException.
    lateinit var binding: ActivityZalveMexBinding

    val viewModel by viewModels<ZalveMexViewModel>()

    lateinit var zalveMexAdapter: ZalveMexAdapter

    // The 250 ms wait runs in lifecycleScope, so it is cancelled if the activity is destroyed
    // before the help page would open.
    private val helpClickListener = View.OnClickListener {
        lifecycleScope.launch {
            delay(250L)
            showPlaceholder(this@ZalveMexMobileActivity)
        }
    }

    // Attached to goNowButton in onCreate: the lights reload after the same 250 ms delay.
    private val noBulbsRetryClickListener = View.OnClickListener {
        lifecycleScope.launch {
            delay(250L)
            viewModel.loadLights()
        }
    }

    private val retryClickListener = View.OnClickListener {
        viewModel.loadLights()
    }

    // Attached to noBulbsRetryButton, where the reload starts at once with no delay.
    private val actionClickListener = View.OnClickListener {
        viewModel.loadLights()
    }
    private val persistentSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.updatePersistent(isChecked)
    }

    // Bound to generalSwitch: one toggle adds or removes every light from the alert in a single
    // view-model call.
    private val lightsCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.updateAllHueAlertLights(isChecked)
    }

    override fun onHueLightChanged(light: HueLight?, isLightOn: Boolean) {
        viewModel.updateHueLightAlert(light!!, isLightOn, false)
    }

    // Read only after onCreate has confirmed that viewModel has its alert.
    val alert: Alert<*>
        get() = viewModel.requireAlert()

    override fun onBackPressed() {
        // Leaving the help screen reloads the lights after a short delay
        if (binding.contentFlipper.displayedChild == STAGE_HELP) {
            lifecycleScope.launch {
                delay(250L)
                viewModel.loadLights()
            }
        } else {
            super.onBackPressed()
        }
    }

    // Only an explicit false counts as a failed update; null falls into the else branch and
    // reloads lights like true does.
    private fun onBridgeUpdated(updated: Boolean?) {
        if (updated == false) {
            viewModel.hueBridgeRepository.deleteHueBridge()
            // The dialog gets an empty title, and the message is the only text shown.
            DialogHelper.showMessageDialog(
                this,
                "",
                getString(R.string.message_bridge_not_updated),
                null,
                true
            )
        } else {
            viewModel.loadLights()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityZalveMexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!viewModel.hasAlert) {
            finish()
            return
        }
        zalveMexAdapter = ZalveMexAdapter(ArrayList(), alert, this)
        binding.philipsHueList.run {
            layoutManager = LinearLayoutManager(this@ZalveMexMobileActivity)
            adapter = zalveMexAdapter
        }
        binding.goNowButton.setOnClickListener(noBulbsRetryClickListener)
        binding.noBulbsRetryButton.setOnClickListener(actionClickListener)

        binding.helpButton.setOnClickListener(helpClickListener)
        binding.noBulbsHelpButton.setOnClickListener(helpClickListener)
        binding.contentHueHelp.aboutButton.setOnClickListener(helpClickListener)

        // Emissions of false are ignored, so the switches and list refresh only after a successful
        // save.
        viewModel.saved.observe(this) {
            if (it) {

                with(binding) {
                    with(generalSwitch) {
                        // The listener is detached while isChecked is set, so this programmatic
                        // change does not call updateAllHueAlertLights. For example, with 3 lights
                        // and 3 alert entries the switch is checked, and with 2 entries it is
                        // unchecked. With no lights it stays unchecked even though both sizes are
                        // 0.
                        setOnCheckedChangeListener(null)
                        isChecked = viewModel.hasLights() && alert.zalveMex.size == viewModel.lights.size
                        setOnCheckedChangeListener(lightsCheckedListener)
                    }
                    with(persistentSwitch.switchView) {
                        isEnabled = viewModel.hasLights()
                    }
                    with(persistentSwitch) {
                        setChecked(alert.persistent)
                        setOnCheckedChangeListener(persistentSwitchListener)
                    }
                }
                // The alert is reloaded before the adapter is handed the current lights and alert.
                viewModel.loadAlert()
                zalveMexAdapter.update(viewModel.lights, alert)
            }
        }

        // Each stage installs its own toolbar with setSupportActionBar before setupActionBar
        // configures it. STAGE_HELP reuses showPlaceholder so the help page looks the same however
        // it is reached.
        viewModel.stageState.observe(this) {
            when (it) {
                STAGE_LOADING -> {
                    setSupportActionBar(binding.firstToolbar)
                    binding.contentFlipper.displayedChild = STAGE_LOADING
                    setupActionBar(null, R.layout.toolbar, null)
                }
                STAGE_NO_BRIDGE -> {
                    setSupportActionBar(binding.secondToolbar)
                    binding.contentFlipper.displayedChild = STAGE_NO_BRIDGE
                    setupActionBar("BRIDGE_HUE_NOT_FOUND", R.layout.toolbar, null)
                }
                STAGE_NO_LIGHTS -> {
                    setSupportActionBar(binding.thirdToolbar)
                    binding.contentFlipper.displayedChild = STAGE_NO_LIGHTS
                    setupActionBar(null, R.layout.toolbar, null)
                }
                STAGE_CONTENT -> {
                    setSupportActionBar(binding.fourthToolbar)
                    binding.contentFlipper.displayedChild = STAGE_CONTENT
                    setupActionBar(null, R.layout.toolbar, null)
                }
                STAGE_HELP -> {
                    showPlaceholder(this)
                }
            }
        }

        viewModel.alertResultsState.observe(this) {
            onBridgeUpdated(it)
        }

    }

    // The bridge check runs on every resume, including the first one right after onCreate. Results
    // are handled by the alertResultsState observer registered there.
    override fun onResume() {
        super.onResume()
        viewModel.isBridgeUpdated()
    }

    companion object {
        /** Read at class init by the merged click dispatcher (case 22); no value of its own. */
        const val UNSET_VALUE: Int = 0


        /**
         * Kept in the companion so both click listeners and the stage observer can open the help
         * page through an activity reference. It needs that activity's binding to be initialised.
         */
        fun showPlaceholder(activity: ZalveMexMobileActivity) {
            with(activity.binding) {
                contentFlipper.displayedChild = STAGE_HELP
                activity.setSupportActionBar(contentHueHelp.toolbar)
                activity.setupActionBar(null, R.layout.toolbar, null)
            }
        }

        // Child indexes of the content flipper
        const val STAGE_LOADING: Int = 0
        const val STAGE_NO_BRIDGE: Int = 1
        const val STAGE_NO_LIGHTS: Int = 2
        const val STAGE_CONTENT: Int = 3
        const val STAGE_HELP: Int = 4
    }

    /**
     * The no-bulbs retry (lights reloaded after 250 ms) as a coroutine body for the merged Java click listener (started with
     * CoroutineHelper.launch$default): the work runs in lifecycleScope and this body completes at once.
     */
    class NoBulbsRetryDelayCoroutine(
        private val activity: ZalveMexMobileActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        /**
         * Both scope and continuation are ignored: the delayed reload is launched in the
         * activity's lifecycleScope and Unit is returned without suspending.
         */
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            activity.lifecycleScope.launch {
                delay(250L)
                activity.viewModel.loadLights()
            }
            return Unit
        }
    }

    /**
     * The help button's coroutine as the merged click dispatcher starts it
     * (df.CoroutineHelper.launch): shows the help page the way the help button does.
     */
    class HelpClickDelayCoroutine(
        private val activity: ZalveMexMobileActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        /**
         * The listener ignores its View argument, so passing null is accepted. Because it goes
         * through helpClickListener, the help page still opens only after the 250 ms delay.
         */
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            activity.helpClickListener.onClick(null)
            return Unit
        }
    }
}
