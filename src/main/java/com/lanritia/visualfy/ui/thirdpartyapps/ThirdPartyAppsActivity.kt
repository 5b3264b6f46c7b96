/*
 * Shows the user's monitored third-party apps in a list, lets them add an app and opens the alert
 * configuration for a chosen one. onCreate builds the list and wires one click listener to every
 * button. It also registers a result launcher whose callback either opens the configuration for a
 * returned alert or starts the app picker, going first through the notification-access screen when
 * access is off. onActivityResult stores the picked app as a new Alert (code 1), or reopens the
 * picker after the access screen (code 6). onResume reloads the apps, hides those no longer
 * installed and starts the notification service if any app is monitored.
 */
package com.lanritia.visualfy.ui.thirdpartyapps

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.services.NotificationServiceJelly
import com.lanritia.visualfy.ui.activities.ClockAlarmAppNotificationChannelActivity
import com.lanritia.visualfy.ui.activities.DiagnosisActivity
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity
import alerts.monitoredapps.AlertAdapter
import alerts.monitoredapps.BaseMonitoredAppsActivity
import app.binding.ThirdPartyAppsBinding
import app.hue.alert.PermissionChecks
import app.listeners3.MonitoredAppAlertListener
import app.ui.ClickActionListener
import logging.Logger2
import java.util.regex.Pattern

class ThirdPartyAppsActivity : BaseMonitoredAppsActivity(), MonitoredAppAlertListener {

    lateinit var binding: ThirdPartyAppsBinding
    private lateinit var adapter: AlertAdapter

    private val viewModel: ThirdPartyAppsViewModel by viewModels()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    @JvmField
    var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * A single listener instance is attached to all six buttons in onCreate.
     */
    private val clickListener = ClickActionListener(this, 3)

    /**
     * Both FABs always change together, so areFabsVisible reflects either one.
     */
    private fun setFabsShown(shown: Boolean) {
        if (shown) {
            binding.thirdPartyAppsFab.show()
            binding.addHueFab.show()
        } else {
            binding.thirdPartyAppsFab.hide()
            binding.addHueFab.hide()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the app picker, started from the launcher callback or from the code 6 branch
        // below.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A null data or a missing extra gives null here, and the let block is then
                // skipped.
                val app = data?.getSerializableExtra("SELECTED_APP") as MonitoredApp?
                app?.let {
                    val alert = Alert(it)
                    viewModel.repository.insertAlertApp(alert)
                    //Package name with dots replaced, sent with the analytics event
                    val str = it.packageName
                    // Every dot becomes an underscore, so "com.example.app" is logged as
                    // "com_example_app".
                    val pat = Pattern.compile("[.]") //Pattern
                    val mat = pat.matcher(str)//Matcher
                    val str_done = mat.replaceAll("_")
                    val app_added_package = Bundle()
                    app_added_package.putString("app_added_package", str_done)
                    logScreenViewWithBundle(
                        this,
                        "THIRD_PARTY_APPS_FRAGMENT",
                        "visualfy_mobile_third_party_app_added",
                        app_added_package
                    )
                    // Apps whose package contains "deskclock" get an extra screen about the clock
                    // app's notification channel, shown after the alert is stored.
                    if (alert.sound!!.packageName.contains("deskclock")) {
                        val i = Intent(this, ClockAlarmAppNotificationChannelActivity::class.java)
                        startActivity(i)
                    }
                }
            }
        } else if (requestCode == 6) {
            // Result 2 from the access screen reopens the picker with code 1, so its result lands
            // in the branch above.
            if (resultCode == 2) {
                startActivityForResult(
                    Intent(this, NewThirdPartyAppActivity::class.java),
                    1
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the toolbar, adapter and listeners below use it.
        binding = ThirdPartyAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val helpText = getString(R.string.help_third_party_apps)
        val header = getString(R.string.third_party_apps)

        setupActionBar(helpText, R.layout.toolbar_help, null)
        setToolbarTitle(header)

        // The adapter starts empty and this activity receives its row clicks; onResume fills it.
        adapter = AlertAdapter(ArrayList(), this)
        binding.appsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.appsRecyclerView.adapter = adapter
        // The callback ignores every result code except 200.
        activityResultLauncher = PermissionChecks.registerActivityOpenResult(this) { result ->
            if (result.resultCode == 200) {
                // A returned "alert" extra goes straight to configuration; otherwise the user is
                // adding a new app.
                if (result.data != null && result.data!!.hasExtra("alert")) {
                    val alert = result.data?.getSerializableExtra("alert") as Alert<MonitoredApp>?
                    val alertConfigurationIntent =
                        Intent(this, AlertConfigurationActivity::class.java)
                    alertConfigurationIntent.putExtra("alertId", alert!!.id)
                    startActivity(alertConfigurationIntent)
                } else {
                    // Without listener access, the permission screen runs first with code 6, and
                    // its result decides whether the picker opens.
                    if (!PermissionChecks.isNotificationListenerEnabled(this)) {
                        val notificationIntent =
                            Intent(this, NotificationAccessPermissionActivity::class.java)
                        startActivityForResult(
                            notificationIntent,
                            6
                        )
                    } else {
                        startActivityForResult(
                            Intent(
                                this,
                                NewThirdPartyAppActivity::class.java
                            ), 1
                        )
                    }

                }
            }
        }
        // The same launcher asks for the full-screen permission (merged click listener, case 3).
        fullscreenPermissionLauncher = activityResultLauncher


        // A downward scroll (dy > 0) hides the FABs and an upward one shows them; the visibility
        // checks skip calls that would change nothing.
        binding.appsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && areFabsVisible()) {
                    setFabsShown(false)

                } else if (dy < 0 && !areFabsVisible()) {
                    setFabsShown(true)
                }
            }
        })
        binding.thirdPartyAppsFab.setOnClickListener(clickListener)
        binding.addHueFab.setOnClickListener(clickListener)
        binding.knowVisualfyApps.setOnClickListener(clickListener)
        // The empty page's buttons: add an app, more apps, the Hue bridge (the same listener).
        binding.addAppButton.setOnClickListener(clickListener)
        binding.moreAppsButton.setOnClickListener(clickListener)
        binding.hueBridgeButton.setOnClickListener(clickListener)
    }


    /**
     * True when at least one FAB is visible.
     */
    private fun areFabsVisible(): Boolean {
        return binding.thirdPartyAppsFab.visibility == View.VISIBLE || binding.addHueFab.visibility == View.VISIBLE
    }


    /**
     * Called by the adapter when a row is chosen, using the alert id as the configuration key.
     */
    override fun onMonitoredAppAlert(alert: Alert<MonitoredApp>) {
        // Open the alert configuration for the selected app
        val alertConfigurationIntent = Intent(this, AlertConfigurationActivity::class.java)
        alertConfigurationIntent.putExtra("alertId", alert.id)
        startActivity(alertConfigurationIntent)
    }

    override fun onResume() {
        super.onResume()

        val packageManager = packageManager

        // Filters the given list in place and returns that same list.
        fun removeUninstalledPackages(alerts: MutableList<Alert<MonitoredApp>>): MutableList<Alert<MonitoredApp>> {
            fun isPackageInstalled(packageName: String): Boolean {
                return try {
                    // Flags 0 only asks whether the package exists; NameNotFoundException means it
                    // is not installed, so the exception is logged and false returned.
                    packageManager.getPackageInfo(packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger2.handle("ThirdPartyAppsActivity-isPackageInstalled",e.message, e)
                    false
                }
            }

            // Removing through the iterator avoids a ConcurrentModificationException during
            // traversal.
            val iterator = alerts.iterator()
            while (iterator.hasNext()) {
                val alert = iterator.next()
                // The alert id is treated as the package name.
                if (!isPackageInstalled(alert.id)) {
                    Logger2.handle("ThirdPartyAppsActivity-removeUninstalledPackages","${alert.id} not found", null)
                    iterator.remove()
                }
            }
            return alerts
        }

        // toMutableList makes a copy, so the filtering changes only what is shown, not the stored
        // data.
        val apps = removeUninstalledPackages(viewModel.repository.getAllMonitoredApps().toMutableList())

        //see if there are apps; if not, display "no apps"
        if (apps.isEmpty()) {
            // FABs are shown in both branches, so a scroll-hidden state is reset on every resume.
            binding.viewFlipper.displayedChild = 1
            setFabsShown(true)
        } else {
            binding.viewFlipper.displayedChild = 0
            setFabsShown(true)
            (adapter.alerts as MutableList).clear()
            (adapter.alerts as MutableList).addAll(apps)
            adapter.notifyDataSetChanged()
        }

        // This uses the stored count, taken before the uninstall filtering above, to decide
        // whether the service should run.
        if (viewModel.repository.getAllMonitoredAppsCount() > 0) {
            if (!DiagnosisActivity.isNotificationServiceRunning(this)) {
                NotificationServiceJelly.start(this)
            }
        }

    }

    companion object {
        const val RESULT_NONE = 0
    }
}
