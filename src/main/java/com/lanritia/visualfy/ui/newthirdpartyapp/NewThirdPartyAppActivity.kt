/*
 * Lets the user pick an installed app to monitor and returns it to the caller as the activity
 * result. onCreate sets up the list adapter and three permission or settings launchers, then
 * starts loadApps. loadApps filters installed packages, sorts them by name, and puts the built-in
 * calls and SMS entries first when they have no alert yet; icons are then loaded separately.
 * Picking a row ends in returnSelectedApp, except for the calls entry, which first needs phone
 * permissions. The options menu toggles the package filter and reloads the list.
 */
package com.lanritia.visualfy.ui.newthirdpartyapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Telephony
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import common.AppItemClickListener
import common.AppListAdapter
import common.AppNameComparator
import common.BaseActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp
import databinding.ActivityNewThirdPartyAppBinding
import dialogs.DialogHelper
import app.connect.handlers.DialogClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.hue.alert.PermissionChecks
import app.injected.AppIconLoadTask

class NewThirdPartyAppActivity : BaseActivity() {
    /**
     * Extra key for the chosen MonitoredApp in the result intent; whoever reads the result must
     * use the same key.
     */
    val SELECTED_APP = "SELECTED_APP"
    private val DEFAULT_REQUEST_CODE = 1
    /**
     * Id of the menu item added in onCreateOptionsMenu; onOptionsItemSelected matches on it.
     */
    private val ALL_APPS_MENU_ID = Menu.FIRST + 100
    private val viewModel: NewThirdPartyAppViewModel by viewModels()
    private val itemClickListener = AppItemClickListener(this)
    private lateinit var binding: ActivityNewThirdPartyAppBinding
    private lateinit var mAdapter: AppListAdapter
    private var allAppsMenuItem: MenuItem? = null
    /**
     * Starts false, is flipped only by the menu item, and is read again on every loadApps run.
     */
    private var showDownloadedOnly = false
    private lateinit var phonePermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Its callback checks phone state permission again after the opened activity returns, and
     * returns the calls entry if it is now granted.
     */
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /** Asks for phone state access alone (DialogClickListener2 kind 9); granted returns the calls entry. */
    lateinit var phoneLauncher: ActivityResultLauncher<String>

    /**
     * lateinit, so it must be set before loadApps reads it; onCreate assigns it before launching
     * the first load.
     */
    private lateinit var smsAppPackageName: String

    companion object {
        /**
         * Declared as an extension in the companion so it runs with the activity as receiver and
         * can reach its private members; it is called from coroutines in onCreate and
         * onOptionsItemSelected.
         */
        fun NewThirdPartyAppActivity.loadApps() {
            val installedApps = ArrayList<MonitoredApp>()

            packageManager.getInstalledPackages(0).forEach { packageInfo ->
                val shouldAdd = if (showDownloadedOnly) true else (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
                if (shouldAdd) {
                    val isCallOrSmsApp = viewModel.alertRepository.getAlert(packageInfo.packageName) != null
                    val isDefaultSmsApp = packageInfo.packageName == smsAppPackageName
                    val isCurrentApp = packageInfo.packageName == packageName
                    // Drops packages that already have an alert, the default SMS app and this app
                    // itself.
                    if (!isCallOrSmsApp && !isDefaultSmsApp && !isCurrentApp) {
                        installedApps.add(
                            MonitoredApp(packageInfo.packageName, packageInfo.applicationInfo.loadLabel(packageManager).toString())
                        )
                    }
                }
            }

            // Converted back to a mutable list so the built-in entries can be inserted at the
            // front.
            val finalApps = installedApps.sortedWith(AppNameComparator()).toMutableList()

            // Check for call app, add it if necessary
            var addDefaultPhoneApp = 0
            if (viewModel.alertRepository.getAlert(viewModel.callsApp.packageName) == null) {
                finalApps.add(addDefaultPhoneApp++, viewModel.callsApp)
            }

            if (viewModel.alertRepository.getAlert(viewModel.smsApp.packageName) == null) {
                finalApps.add(addDefaultPhoneApp, viewModel.smsApp)
            }

            // The adapter's list is replaced in place, and the adapter is then told to redraw.
            mAdapter.items.clear()
            mAdapter.items.addAll(finalApps)
            mAdapter.notifyDataSetChanged()

            // Icons are requested for the final list, built-in entries included.
            AppIconLoadTask(this).execute(*finalApps.toTypedArray())

            // Child 1 shows the list; onOptionsItemSelected sets child 0 before each reload.
            lifecycleScope.launch(Dispatchers.Main) {
                // Show the loaded list
                binding.viewFlipper.displayedChild = 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewThirdPartyAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mAdapter = AppListAdapter(this)
        binding.appslist.adapter = mAdapter

        // The map holds one entry per requested permission. The calls entry is returned only when
        // every value is true; otherwise a dialog explains the request.
        phonePermissionLauncher = PermissionChecks.registerMultiplePermissions(this) { granted: Map<String, Boolean> ->
            if (granted.values.all { it }) {
                returnSelectedApp(viewModel.callsApp)
            } else {
                DialogHelper.showDialog(
                    this,
                    getString(R.string.phone_permission_dialog_title),
                    getString(R.string.phone_permission_dialog_message),
                    getString(R.string.accept),
                    getString(R.string.cancel),
                    DialogClickHandler(6, this)
                )
            }
        }

        phoneLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                returnSelectedApp(viewModel.callsApp)
            }
        }

        settingsLauncher = PermissionChecks.registerActivityOpenResult(this) {
            if (PermissionChecks.hasPhoneStatePermission(this)) {
                returnSelectedApp(viewModel.callsApp)
            }
        }

        // There may be no default SMS app on the device
        smsAppPackageName = Telephony.Sms.getDefaultSmsPackage(this) ?: ""
        binding.appslist.onItemClickListener = itemClickListener
        // Launched after the adapter and smsAppPackageName are set, because loadApps uses both.
        lifecycleScope.launch { loadApps() }
        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar, null)
    }

    /**
     * Row click: the calls entry needs phone state and call log access first; any other app is
     * returned at once.
     */
    fun onAppSelected(app: MonitoredApp) {
        // Only the calls entry is checked, and only phone state permission decides whether the
        // two-permission request is launched.
        if (app.packageName == viewModel.callsApp.packageName && !PermissionChecks.hasPhoneStatePermission(this)) {
            phonePermissionLauncher.launch(arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG))
        } else {
            returnSelectedApp(app)
        }
    }

    /** Icons loaded by AppIconLoadTask, keyed by package name. */
    fun setIcons(icons: Map<String, Drawable>) {
        mAdapter.icons = icons
        mAdapter.notifyDataSetChanged()
    }

    /**
     * MonitoredApp must be Parcelable or Serializable for this putExtra call. The activity sets
     * RESULT_OK and finishes right away.
     */
    private fun returnSelectedApp(app: MonitoredApp){
        val returnIntent = Intent()
        returnIntent.putExtra(SELECTED_APP, app)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // With a null menu, allAppsMenuItem stays null.
        allAppsMenuItem = menu?.add(Menu.NONE, ALL_APPS_MENU_ID, Menu.NONE, getString(R.string.all_apps))
        allAppsMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ALL_APPS_MENU_ID) {
            // The title and the flag change together. Child 0 is shown while loadApps rebuilds the
            // list under the new filter.
            if (showDownloadedOnly) {
                allAppsMenuItem!!.title = resources.getString(R.string.all_apps)
                showDownloadedOnly = false
            } else {
                allAppsMenuItem!!.title = resources.getString(R.string.downloaded_apps)
                showDownloadedOnly = true
            }
            binding.viewFlipper.displayedChild = 0
            lifecycleScope.launch { loadApps() }
        }
        return super.onOptionsItemSelected(item)
    }
}
