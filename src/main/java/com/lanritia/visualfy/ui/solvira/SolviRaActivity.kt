/*
 * Guides the user through the system settings the app needs, and closes once every condition
 * reported by SolviRaViewModel holds. Each button opens a settings screen through an
 * activity-result launcher. When the user returns, the launcher callback calls checkAndFinish,
 * which refreshes the view model and, if all conditions are met, goes through onBackPressed. That
 * method returns result code 200, passing back any "alert" extra, or 400 when something is still
 * missing. onResume also refreshes, so changes made outside these launchers show on screen.
 */
package com.lanritia.visualfy.ui.solvira

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import solvira.SolviRaBaseActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivitySolviRaBinding
import launchers.LauncherExtensions.launchAppSettings
import app.hue.alert.PermissionChecks

class SolviRaActivity : SolviRaBaseActivity() {

    companion object {
        /** Read by the merged click listeners before they cast to this activity; carries no value. */
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivitySolviRaBinding

    val viewModel by viewModels<SolviRaViewModel>()

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var notificationPolicyLauncher: ActivityResultLauncher<Intent>
    lateinit var locationSettingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySolviRaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Views
        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar, null)

        // When any requested permission comes back denied, the user is sent to the app's settings
        // page through locationSettingsLauncher; only a full grant moves on to the completion
        // check.
        permissionLauncher =
            PermissionChecks.registerMultiplePermissions(
                this
            ) { isGranted ->
                if (!isGranted.values.all { it })
                    launchAppSettings(locationSettingsLauncher, packageName)
                else
                    checkAndFinish()
            }
        overlayPermissionLauncher =
            PermissionChecks.registerActivityOpenResult(this) {
                checkAndFinish()
            }
        // Only when do-not-disturb access was granted does it reset the filter to
        // INTERRUPTION_FILTER_ALL and mark that condition met; on denial nothing runs and the
        // screen stays open.
        notificationPolicyLauncher = PermissionChecks.registerActivityOpenResult(this) {
            if (PermissionChecks.hasDoNotDisturbAccess(this)) {
                with(viewModel) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                    doNotDisturbMutable.value = true
                    checkAndFinish()
                }
            }
        }
        locationSettingsLauncher = PermissionChecks.registerActivityOpenResult(this) {
            checkAndFinish()
        }

        // The layout reads the view model's LiveData, and the lifecycle owner lets it update
        // whenever refreshState sets new values.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.primaryButton.setOnClickListener {
            overlayPermissionLauncher.launch(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
            )
        }
        binding.secondaryButton.setOnClickListener {
            notificationPolicyLauncher.launch(
                Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            )
        }
        binding.tertiaryButton.setOnClickListener {
            locationSettingsLauncher.launch(
                Intent().apply {
                    action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data =
                        Uri.fromParts(
                            "package",
                            packageName,
                            null
                        )
                }
            )
        }
    }

    fun checkAndFinish() {
        viewModel.refreshState()
        if (viewModel.allConditionsMet())
            onBackPressed()
    }

    override fun onBackPressed() {
        if (viewModel.allConditionsMet()) {
            // The received "alert" extra is copied into the result intent, so the caller gets it
            // back together with code 200.
            if (intent.hasExtra("alert")) {
                Intent().apply {
                    putExtra(
                        "alert",
                        intent.getSerializableExtra("alert")
                    )
                }.run {
                    setResult(
                        200,
                        this
                    )
                }
            }
            else
                setResult(200)

            // Cleared only on success, so a missing condition leaves the stored value in place.
            viewModel.preferences.fullscreenNotificationShown = null
        }
        else
            setResult(400)
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshState()
    }
}
