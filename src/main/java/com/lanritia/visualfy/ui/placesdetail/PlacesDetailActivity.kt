package com.lanritia.visualfy.ui.placesdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.alerts.InjectedActivity
import app.alerts.PlacesPagerAdapter
import app.hue.alert.PermissionChecks
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.ui.activities.DiagnosisActivity
import com.lanritia.visualfy.ui.indooritem.IndoorItemActivity
import databinding.PlacesDetailBinding
import dialogs.DialogHelper.showDialog
import launchers.LauncherExtensions.requestFullscreenPermission

class PlacesDetailActivity : InjectedActivity() {
    private val viewModel by viewModels<PlacesDetailViewModel>()
    private lateinit var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Shares the building's first alert. With no building, no alert list or an empty one, it falls
     * back to manual sharing.
     */
    private val onShareClickListener = View.OnClickListener {
        val building = viewModel.building.value

        val buildingAlerts = building?.building?.alerts ?: null
        var alert: Alert? = null
        if (buildingAlerts != null && !buildingAlerts.isEmpty()) {
            alert = buildingAlerts[0]
        }
        if (alert != null) {
            ShareUtils.share(this, alert)
        } else {
            shareManual()
        }
    }

    /**
     * The delete is requested and the screen closes at once, without waiting for any result.
     */
    private val onDeleteClickListener = View.OnClickListener {
        viewModel.deleteUserBuildingALert()
        finish()
    }

    private lateinit var binding: PlacesDetailBinding

    /**
     * Only the first alert is sent to diagnosis. Nothing happens when there is no building or it
     * has no alerts.
     */
    private fun openDiagnosis() {
        val building = viewModel.building.value
        val alerts = building?.building?.alerts
        if (alerts != null) {
            val alert: Alert? = alerts.firstOrNull()
            if (alert != null) {
                val intent = Intent(this@PlacesDetailActivity, DiagnosisActivity::class.java)
                    .apply {
                        putExtra("alert", alert)
                    }
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlacesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered in onCreate because result launchers must be registered before the activity
        // starts. Only result code 200 continues to diagnosis.
        fullscreenPermissionLauncher =
            PermissionChecks.registerActivityOpenResult(this) { activityResult ->
                if (activityResult.resultCode == 200) {
                    openDiagnosis()
                }
            }
        // If the view model has no building yet, the screen closes instead of showing an empty
        // pager.
        val building = viewModel.building.value
        if (building != null) {
            binding.viewPager.adapter =
                PlacesPagerAdapter(this@PlacesDetailActivity, supportFragmentManager)
            binding.tabs.setupWithViewPager(binding.viewPager)
            setSupportActionBar(binding.toolbar)
            val description = building.building.description ?: ""
            setupActionBar(
                actionBarHost,
                R.layout.action_bar_title_delete_share,
                null
            )
            setToolbarTitle(description)
            setDeleteListener(onDeleteClickListener)
            // toolbarView is asserted non-null, so this must stay after setupActionBar, which
            // inflates that layout.
            toolbarView!!.findViewById<ImageView>(R.id.share).setOnClickListener(onShareClickListener)
            // A reload happens only when there are no alerts and no app-wide load is running. A
            // running load is handled by the alertsLoading observer below.
            if (building.building.alerts.isEmpty() &&
                VisualfyApplication.alertsLoading.value != true
            ) {
                viewModel.loadBuilding()
            }
        } else {
            finish()
        }
        viewModel.errors.observe(this@PlacesDetailActivity, { error ->
            error?.apply {
                // 602 means there is no internet connection
                if (first == 602) {
                    showDialog(
                        this@PlacesDetailActivity,
                        getString(R.string.no_internet_error),
                        getString(R.string.no_internet_error_text)
                    )
                } else {
                    // Other errors reuse the same title and append the error text from second.
                    val title: String = getString(R.string.no_internet_error)

                    val msg: StringBuilder =
                        StringBuilder(title).append(getString(R.string.connection_error))
                    msg.append(second)
                    val msgString: String = msg.append("<font color=#B8B8B8></font>").toString()
                    showDialog(this@PlacesDetailActivity, title, msgString)
                }
            }
        })
        viewModel.alerts.observe(
            this@PlacesDetailActivity,
            Observer<Boolean> { deleteAlert ->
                if (deleteAlert) {
                    finish()
                }
            }
        )
        viewModel.toggle.observe(this@PlacesDetailActivity, Observer<Boolean> { toggle ->
            if (toggle) {
                if (!PermissionChecks.canShowAlertOverLockscreen(this@PlacesDetailActivity)) {
                    // Without lock-screen permission, diagnosis opens later from the launcher
                    // callback instead.
                    requestFullscreenPermission(fullscreenPermissionLauncher, this@PlacesDetailActivity)
                } else {
                    openDiagnosis()
                }
            }
        })
        viewModel.title.observe(this@PlacesDetailActivity, { result ->
            result?.apply {
                val intent = Intent(this@PlacesDetailActivity, IndoorItemActivity::class.java)
                    .apply {
                        putExtra("indoor_item_selected", result)
                        putExtra("user_building", viewModel.building.value)
                    }
                startActivity(intent)
            }
        })
        val alertsLoading = VisualfyApplication.alertsLoading
        // LiveData delivers its current value on observe. If loading is already false, the user
        // building is fetched at once, and again after each load ends.
        alertsLoading.observe(this) { refresh ->
            if (!refresh) {
                viewModel.getUserBuilding()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
