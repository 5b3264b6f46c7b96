/*
 * Lets the user pick one of five alert durations (2, 3, 5, 10 or 20 seconds) and saves that choice
 * when the user leaves the screen. The pending choice lives in selectedDuration. It starts from
 * the saved instance state or from the view model's alert, and only the back press writes it into
 * the alert. Timer and monitored-app alerts are stored through their repositories at once. Other
 * alerts go through the device repository, whose callbacks set saved or error. The observers set
 * up in onCreate react to those values: saved closes the screen and error shows a dialog.
 */
package com.lanritia.visualfy.ui.alertdurationconfiguration

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.alertduration.actions.BaseActivity

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityAlertDurationConfigurationBinding

import app.hue.alert.AppConstants

import dialogs.DialogHelper
import helpers.toAlertApp
import helpers.toAlertSound
import helpers.toAlertTimer

class AlertDurationConfigurationActivity : BaseActivity() {

    companion object {
        /**
         * Zero lies outside every option range checked in onCreate, so it matches no option.
         */
        const val DEFAULT_DURATION = 0
        private const val KEY_SELECTED_DURATION = "selected_duration"
    }

    /**
     * Scoped to this activity, so the loaded alert and its LiveData outlive recreation; the view
     * model's init needs an alertId in the saved state.
     */
    private val viewModel: AlertDurationConfigurationViewModel by viewModels()
    lateinit var binding: ActivityAlertDurationConfigurationBinding
    /**
     * Replaced by the stored or restored duration in onCreate; it stays 0 only if the screen finishes for lack
     * of an alert.
     */
    @JvmField var selectedDuration = DEFAULT_DURATION

    override fun onBackPressed() {
        // Save a changed duration before leaving the screen
        if (viewModel.alert.duration != selectedDuration) {
            with(viewModel) {
                // Kept so the device failure callback can restore the old value, and the next back
                // press then compares against what is still stored.
                val previousDuration = alert.duration
                // Set before the conversions below so the converted objects are built from the
                // alert after the change.
                alert.duration = selectedDuration
                when {
                    alert.isTimer() -> {
                        alert.toAlertTimer()?.let {
                            timerRepository.insertAlertTimer(it)
                        }
                        // Set even when the conversion yields null; the saved observer then leaves
                        // the screen.
                        mutableSaved.setValue(true)
                    }
                    alert.isMonitoredApp() -> {
                        alert.toAlertApp()?.let {
                            thirdPartyAppsRepository.insertAlertApp(it)
                        }
                        mutableSaved.setValue(true)
                    }
                    else -> {
                        // Asynchronous path: the screen stays open until one of the two callbacks
                        // runs.
                        alert.toAlertSound()?.let { alertSound ->
                            mutableLoading.setValue(true)
                            // A null serial is passed as an empty string.
                            deviceRepository.setAlert(
                                alertSound.serial ?: "", alertSound.id, AppConstants
                                .buildAlertParams(alertSound).build(),
                                {
                                    // Closes the screen through the saved observer, then updates
                                    // the locally stored alert.
                                    mutableSaved.setValue(true)
                                    alertRepository.updateAlert(alertSound)
                                },
                                { code, message ->
                                    alert.duration = previousDuration
                                    // Shown by the error observer; the screen stays open, so
                                    // another back press retries the save.
                                    mutableError.setValue(Pair(code, message))
                                }
                            )
                        }
                    }
                }
            }
        } else
            super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps an unsaved pick across recreation; onCreate reads it back ahead of the alert's
        // stored duration.
        outState.putInt(KEY_SELECTED_DURATION, selectedDuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertDurationConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without an alert nothing can be shown or saved, so the screen closes before any observer
        // or view is set up.
        if (!viewModel.hasAlert()) {
            finish()
        } else {
            viewModel.loading.observe(this) { }
            viewModel.saved.observe(this) {
                if (it) {
                    // Calls super so this class's compare-and-save, which has already run, is
                    // skipped.
                    super.onBackPressed()
                }
            }
            viewModel.error.observe(this) { error ->
                error?.let {
                    // Code 602 shows a plain message, and 409 shows a dialog whose accept button
                    // finishes the screen without saving. Any other code appends the message text
                    // to the connection error.
                    when (it.first) {
                        602 -> {
                            DialogHelper.showMessageDialog(this,
                                getString(R.string.no_internet_error),
                                getString(R.string.no_internet_error_text))
                        }
                        409 -> {
                            DialogHelper.showActionDialog(this,
                                getString(R.string.no_internet_error),
                                getString(
                                    R.string.sound_info_added
                                ),
                                getString(R.string.accept),
                                { _, _ ->
                                    finish()
                                })
                        }
                        else -> {
                            DialogHelper.showMessageDialog(
                                this,
                                getString(R.string.no_internet_error),
                                StringBuilder()
                                    .append(getString(R.string.connection_error))
                                    .append(it.second)
                                    .append("<font color=#B8B8B8></font>")
                                    .toString()
                            )
                        }
                    }
                }
            }

            // Check the option whose range holds the restored or stored duration
            selectedDuration = savedInstanceState?.getInt(KEY_SELECTED_DURATION, viewModel.alert.duration)
                ?: viewModel.alert.duration
            // Each stored value checks the option at or below it: 7 checks fiveSeconds, 25 checks
            // twentySeconds, and 0 or less checks none.
            binding.twoSeconds.isChecked = selectedDuration in 1..2
            binding.threeSeconds.isChecked = selectedDuration in 3..4
            binding.fiveSeconds.isChecked = selectedDuration in 5..9
            binding.tenSeconds.isChecked = selectedDuration in 10..19
            binding.twentySeconds.isChecked = selectedDuration >= 20

            binding.twoSeconds.text = String.format(getString(R.string.seconds), 2)
            binding.threeSeconds.text = String.format(getString(R.string.seconds), 3)
            binding.fiveSeconds.text = String.format(getString(R.string.seconds), 5)
            binding.tenSeconds.text = String.format(getString(R.string.seconds), 10)
            binding.twentySeconds.text = String.format(getString(R.string.seconds), 20)
            // A click only sets selectedDuration. With a stored 7, tapping the already checked
            // fiveSeconds sets 5, so the back press saves 5.
            val onClick = View.OnClickListener {
                when (it.id) {
                    binding.twoSeconds.id -> {
                        selectedDuration = 2
                    }
                    binding.threeSeconds.id -> {
                        selectedDuration = 3
                    }
                    binding.fiveSeconds.id -> {
                        selectedDuration = 5
                    }
                    binding.tenSeconds.id -> {
                        selectedDuration = 10
                    }
                    binding.twentySeconds.id -> {
                        selectedDuration = 20
                    }
                }
            }
            binding.twoSeconds.setOnClickListener(onClick)
            binding.threeSeconds.setOnClickListener(onClick)
            binding.fiveSeconds.setOnClickListener(onClick)
            binding.tenSeconds.setOnClickListener(onClick)
            binding.twentySeconds.setOnClickListener(onClick)
            setToolbar(binding.toolbar)
            setupBase(null, R.layout.toolbar, null)
        }
    }
}
