/*
 * Shows the stored timer alerts of one kind (reminder, alarm clock or any other kind the view
 * model parses), lets the user add a new one, and opens the matching configuration screen. The
 * list flows one way: view model loadTimers feeds the timers LiveData, and its observer copies
 * each result into the adapter. A reload happens after every insert, after the show-completed
 * toggle, on each resume and on each "Refresh" broadcast received while the activity is in the
 * foreground. The activity also implements TimerListener and hands itself to the adapter. On
 * creation it checks the stored Hue bridge only when the active network is Wi-Fi.
 */
package com.lanritia.visualfy.ui.timers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.services.TimerNotificationManager
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity
import kotlinx.coroutines.launch
import app.timers.checkBridgeUpdated
import app.timers.ThirdPartyAppsAdapter
import base.TimersActivityBase
import app.clicks.ClickActionListener
import clicks.ClickActions
import app.hue.alert.PermissionChecks
import app.hue.alert.AlarmKind
import databinding.ActivityTimersBinding
import dialogs.DialogHelper
import app.listeners3.TimerListener
import launchers.LauncherExtensions.launchScheduleExactAlarmSettings

class TimersActivity : TimersActivityBase(), TimerListener {
    private val viewModel: TimersViewModel by viewModels()
    private lateinit var adapter: ThirdPartyAppsAdapter
    private lateinit var binding: ActivityTimersBinding

    private lateinit var scheduleExactAlarmLauncher: ActivityResultLauncher<Intent>
    private lateinit var configurationLauncher: ActivityResultLauncher<Intent>
    /**
     * Unlike the other two launchers this one is not private, so code outside this class can
     * launch it.
     */
    lateinit var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>

    /**
     * Sends an explicit broadcast to TimerNotificationManager; the action travels as its enum
     * constant name, not as the enum itself.
     */
    override fun onTimerAlarmSet(alertId: String, action: TimerAlarmManager.TimerAction) {
        val intent = Intent(this, TimerNotificationManager::class.java)
        intent.putExtra("ALERT_ID", alertId)
        intent.putExtra("TIMER_NOTIFICATION_ACTION", action.name)
        sendBroadcast(intent)
    }

    /**
     * After storing the alert, loadTimers makes the timers observer rebuild the list, so the new
     * row appears without any direct adapter call.
     */
    override fun onTimerAlert(alert: Alert<Timer?>) {
        viewModel.timerRepository.insertAlertTimer(alert as Alert<Timer>)
        viewModel.loadTimers()
    }

    /**
     * The launcher's result callback is empty, so returning from the exact-alarm settings page
     * changes nothing here.
     */
    override fun onTimerStopped() {
        launchScheduleExactAlarmSettings(scheduleExactAlarmLauncher)
    }

    /**
     * createNewTimer also goes through this method, so every screen opened here receives the id
     * under the "timerId" extra.
     */
    override fun <T> onTimerEvent(cls: Class<T>, timerId: String) {
        val intent = Intent(this, cls)
        intent.putExtra("timerId", timerId)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() only schedules closing, so the rest of onCreate still runs, and a null kind
        // falls into the else branches below.
        if (viewModel.parseTimerType() == null) {
            finish()
        }
        binding = ActivityTimersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scheduleExactAlarmLauncher =
            PermissionChecks.registerActivityOpenResult(this) {
            }
        configurationLauncher =
            PermissionChecks.registerActivityOpenResult(this) {
                // Only result code 200 from the configuration screen adds another timer; any other
                // code does nothing.
                if (it.resultCode == 200) {
                    createNewTimer()
                }
            }
        // Coming back from the fullscreen permission page creates the timer the press asked for.
        fullscreenPermissionLauncher =
            PermissionChecks.registerActivityOpenResult(this) {
                if (PermissionChecks.canShowAlertOverLockscreen(this)) createNewTimer()
            }
        setSupportActionBar(binding.toolbar)
        // Any kind other than reminder or alarm clock, including null, shows the third-party apps
        // help text.
        val helpString = getString(
            when (viewModel.parseTimerType()) {
                AlarmKind.REMINDER -> {
                    R.string.help_reminders
                }
                AlarmKind.ALARM_CLOCK -> {
                    R.string.help_alarm_clock
                }
                else -> {
                    R.string.help_third_party_apps
                }
            }
        )
        val titleResId = viewModel.getTitleTextId()
        setupActionBar(helpString, R.layout.toolbar_help, null)
        setToolbarTitle(getString(titleResId))

        // The adapter starts empty; the timers observer fills this same list in place.
        val alerts: ArrayList<Alert<Timer>> = java.util.ArrayList()
        adapter = ThirdPartyAppsAdapter(alerts, this)
        binding.timersRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.timersRecyclerView.adapter = adapter

        binding.timersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The check is true when either FAB is visible, so a downward scroll hides both,
                // and an upward scroll shows them only once both are hidden.
                if (dy > 0 && isEmptyStateVisible(this@TimersActivity)) {
                    setFabsVisible(false)
                } else if (dy < 0 && !isEmptyStateVisible(this@TimersActivity)) {
                    setFabsVisible(true)
                }
            }
        })

        // The two FABs use listener classes from different packages, and their constructors take
        // the arguments in opposite order.
        binding.addHueFab.setOnClickListener(ClickActionListener(ClickActions.ADD_HUE, this))
        binding.timersFab.setOnClickListener(
            app.ui.ClickActionListener(
                this,
                ClickActions.TIMERS_FAB
            )
        )
        viewModel.timers.observe(this) {
            // For an empty result, child 1 of the outer flipper shows the empty state. Only
            // reminders and alarm clocks pick an inner picture and a description, so other kinds
            // keep the layout defaults.
            if (it.isEmpty()) {
                setFabsVisible(true)
                binding.viewFlipper.displayedChild = 1
                when (viewModel.parseTimerType()) {
                    AlarmKind.REMINDER -> {
                        binding.timerViewFlipper.displayedChild = 0
                        binding.noTimers.setText(R.string.timer_description_reminders)
                    }
                    AlarmKind.ALARM_CLOCK -> {
                        binding.timerViewFlipper.displayedChild = 1
                        binding.noTimers.setText(R.string.timer_description_alarm)
                    }
                    else -> {}
                }
            } else {
                binding.viewFlipper.displayedChild = 0
                setFabsVisible(true)
                // The list is replaced in place because the adapter holds this list object;
                // notifyDataSetChanged then redraws every row.
                adapter.alerts.clear()
                adapter.alerts.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.loading.observe(this) {
            // Only false acts here: it deletes the stored bridge, then shows a dialog with an
            // empty title. True, which the else branch below sets when the check is skipped, does
            // nothing.
            if (it == false) {
                viewModel.hueBridgeRepository.deleteHueBridge()
                val bridgeNotUpdated = getString(R.string.message_bridge_not_updated)
                DialogHelper.showMessageDialog(
                    this@TimersActivity, "", bridgeNotUpdated, null, true
                )
            }
        }

        // The bridge check only runs on Wi-Fi; otherwise loading is reported as done
        val connectivityManager = viewModel.connectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network, or one without capabilities, capabilities is null and hasNetwork
        // is false.
        val hasNetwork = capabilities != null && capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI
        )
        when {
            ((viewModel.hueBridgeRepository.getHueBridge() != null) && (hasNetwork)) -> {
                // Running the check in a coroutine means onCreate returns without waiting for the
                // bridge to answer.
                viewModel.externalIoScope.launch {
                    checkBridgeUpdated(viewModel = viewModel)
                }
            }
            else -> {
                viewModel.mutableLoading.value = true
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only for reminders; returning true still lets the menu be shown for
        // other kinds, where it is empty.
        if (viewModel.parseTimerType() == AlarmKind.REMINDER) {
            menuInflater.inflate(R.menu.timers_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.show_completed) {
            // The flag is flipped in the repository, then the list is reloaded so the observer
            // shows or hides completed entries.
            viewModel.timerRepository.setShowCompleted(!viewModel.timerRepository.getShowCompleted())
            viewModel.loadTimers()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (viewModel.parseTimerType() == AlarmKind.REMINDER) {
            // Item 0 of timers_menu is taken to be the toggle. The title names the next action:
            // while completed entries are shown, it offers to hide them.
            val menuItem = menu.getItem(0)
            menuItem.setTitle(
                if (viewModel.timerRepository.getShowCompleted()) R.string.timer_hide_completed else R.string.timer_show_completed
            )
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so "Refresh" broadcasts are handled only
        // between onResume and onPause.
        unregisterReceiver(timersUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(timersUpdateReceiver, IntentFilter("Refresh"))
        // Reloading on resume picks up changes made on the configuration screens or while the
        // receiver was unregistered.
        viewModel.loadTimers()
    }

    private val timersUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadTimers()
        }
    }

    /**
     * For example, with kind REMINDER this uses the default reminder name, sets no duration, logs
     * NEW_REMINDER and opens ReminderConfigurationActivity with the new id. With a null kind, the
     * timer is built as ALARM_CLOCK, gets duration 300 and opens AlarmClockConfigurationActivity.
     */
    fun createNewTimer() {
        val timerLabel = when (viewModel.parseTimerType()) {
            AlarmKind.REMINDER -> R.string.timer_title_default_reminder_name
            else -> R.string.timer_title_default_alarm_name
        }
        val timer = Timer(viewModel.parseTimerType() ?: AlarmKind.ALARM_CLOCK, getString(timerLabel))

        val alert = Alert(timer)
        if (timer.isAlarmClock()) {
            alert.duration = 300
        }
        // The alert is stored before the configuration screen opens, so that screen can find it by
        // timerId.
        viewModel.timerRepository.insertAlertTimer(alert)
        val timerId = timer.id
        when (viewModel.parseTimerType()) {
            AlarmKind.REMINDER -> {
                logScreenView(this, "TimersActivity", "NEW_REMINDER")
            }
            AlarmKind.ALARM_CLOCK -> {
                logScreenView(this, "TimersActivity", "NEW_ALARM_CLOCK")
            }
            else -> {}
        }
        val cls: Class<out Any>
        // Every kind except reminder, including third-party kinds, is configured on the alarm
        // clock screen.
        when (viewModel.parseTimerType()) {
            AlarmKind.REMINDER -> cls = ReminderConfigurationActivity::class.java
            else -> cls = AlarmClockConfigurationActivity::class.java
        }
        onTimerEvent(cls, timerId)
    }

    /**
     * The two FABs are always shown or hidden together, which keeps isEmptyStateVisible consistent
     * with the scroll logic.
     */
    private fun setFabsVisible(visible: Boolean) {
        if (visible) {
            binding.timersFab.show()
            binding.addHueFab.show()
        } else {
            binding.timersFab.hide()
            binding.addHueFab.hide()
        }
    }

    companion object {
        /** Read by the merged click listener before it casts to this activity; carries no value. */
        @JvmField
        val UNSET = -1

        /**
         * Despite its name, it reads no empty-state view; it returns true when either FAB is
         * visible.
         */
        fun isEmptyStateVisible(activity: TimersActivity): Boolean {
            return (activity.binding.timersFab.visibility == View.VISIBLE || activity.binding.addHueFab.visibility == View.VISIBLE)
        }
    }
}
