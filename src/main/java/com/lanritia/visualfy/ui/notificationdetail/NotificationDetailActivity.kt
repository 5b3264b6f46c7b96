/*
 * Shows one notification alert, read from NotificationDetailViewModel, on the detail screen.
 * onCreate inflates the generated binding and sets the toolbar as action bar. It then fills the
 * icon, title, device or building description, formatted creation date and body from
 * viewModel.notificationAlert.
 */
package com.lanritia.visualfy.ui.notificationdetail

import android.os.Bundle
import androidx.activity.viewModels
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityNotificationDetailBinding
import devices.DeviceCallbacks

class NotificationDetailActivity : DeviceCallbacks() {

    /**
     * Created lazily on first access, which happens inside onCreate after setContentView.
     */
    val viewModel: NotificationDetailViewModel by viewModels()

    lateinit var binding: ActivityNotificationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityNotificationDetailBinding.inflate(this.layoutInflater)

        setContentView(this.binding.root)

        this.setSupportActionBar(binding.toolbar)
        // A null first argument is passed, with the shared toolbar layout.
        this.setupActionBar(
            null,
            R.layout.toolbar,
            null
        )

        // Alert
        this.binding.icon.setAlert(this.viewModel.notificationAlert.alert)
        // Title
        this.binding.textViewTitle.text = this.viewModel.notificationAlert.title
        // Description
        this.binding.textViewDescription.text =
            this.viewModel.notificationRepository.getDeviceOrBuildingDescription(
                viewModel.notificationAlert.alert?.serial ?: ""
            )
        // Datetime
        this.binding.textViewDate.text = this.viewModel.notificationAlert.getPrettyCreatedAt(this)
        // Body
        this.binding.textViewBody.text = this.viewModel.notificationAlert.body
    }

}
