/*
 * Lets the user choose a ringtone for each of five priority notification channels for places.
 * onCreate restores the pending slot, registers the picker result callback and fills five text
 * views with the titles of each channel's current sound. selectSound maps the tapped row or button
 * to a slot from 0 to 4, stores it in pendingSoundSlot and opens the picker. The result callback
 * hands the slot and picked URI to the view model, updates the matching text view and clears the
 * slot, which onSaveInstanceState keeps across recreation.
 */
package com.lanritia.visualfy.ui.placesnotificationsounds

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import base.BindingActivity as BaseActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityPlacesNotificationSoundsBinding
import launchers.LauncherExtensions.launchRingtonePicker
import app.hue.alert.PermissionChecks

class PlacesNotificationSoundsActivity : BaseActivity<ActivityPlacesNotificationSoundsBinding>() {

    override val titleRes: Int = R.string.visualfy_channels_sound_configuration

    private val viewModel: PlacesNotificationSoundsViewModel by viewModels()

    /** Slot index of the in-flight ringtone picker; set before launching [ringtoneLauncher] and read by the result callback. */
    private var pendingSoundSlot: Int = -1

    private lateinit var ringtoneLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The slot is restored before the result callback is registered, so a result delivered
        // after recreation uses the slot chosen earlier; with no saved state it starts at -1.
        pendingSoundSlot = savedInstanceState?.getInt("pending_sound_slot", -1) ?: -1

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The callback reads pendingSoundSlot when the result arrives, not when it is registered,
        // so it always acts on the most recently chosen slot.
        this.ringtoneLauncher = PermissionChecks.registerActivityOpenResult(this) { result ->
            val ringtoneUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33+ offers the typed overload
                result.data?.getParcelableExtra(
                    RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java
                )
            } else {
                // Older API levels only have the untyped overload
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            }
            // A null URI, such as a cancelled picker or missing extra, changes nothing and leaves
            // the pending slot as it was.
            if (ringtoneUri != null) {
                val ringtoneName = RingtoneManager.getRingtone(this, ringtoneUri).getTitle(this)
                // This call comes before the slot check, so a slot of -1 still reaches the view
                // model. The slot is kept in the saved instance state, so it survives the
                // activity being recreated while the picker is open.
                viewModel.updateChannelSound(pendingSoundSlot, ringtoneUri)
                // Slot 0 is the maximum priority text and 4 the minimum; any other value,
                // including -1, updates no text view.
                when (pendingSoundSlot) {
                    0 -> binding.maximumPrioritySoundTextView.text = this.getString(R.string.selected_notification_tone, ringtoneName)
                    1 -> binding.highPrioritySoundTextView.text = this.getString(R.string.selected_notification_tone, ringtoneName)
                    2 -> binding.mediumPrioritySoundTextView.text = this.getString(R.string.selected_notification_tone, ringtoneName)
                    3 -> binding.lowPrioritySoundTextView.text = this.getString(R.string.selected_notification_tone, ringtoneName)
                    4 -> binding.minimumPrioritySoundTextView.text = this.getString(R.string.selected_notification_tone, ringtoneName)
                }
                // The slot is cleared only after a URI was picked, so a later stray result cannot
                // reuse it.
                pendingSoundSlot = -1
            }
        }

        // Exposes this activity to the layout binding, which lets the layout reach selectSound.
        binding.activity = this

        // Display the current ringtones for each channel
        with (binding.maximumPrioritySoundTextView) {
            // Each row's title comes from the sound of the channel whose id is stored in the view
            // model's preferences, read through its notification manager.
            text = getString(R.string.selected_notification_tone,
                RingtoneManager.getRingtone(this@PlacesNotificationSoundsActivity, viewModel.notificationManager.getNotificationChannel(viewModel.preferences.placesMaxPriorityChannelId).sound).getTitle(this@PlacesNotificationSoundsActivity)
            )
        }
        with(binding.highPrioritySoundTextView) {
            text = getString(R.string.selected_notification_tone,
                RingtoneManager.getRingtone(this@PlacesNotificationSoundsActivity, viewModel.notificationManager.getNotificationChannel(viewModel.preferences.placesHighPriorityChannelId).sound).getTitle(this@PlacesNotificationSoundsActivity)
            )
        }
        with(binding.mediumPrioritySoundTextView) {
            text = getString(R.string.selected_notification_tone,
                RingtoneManager.getRingtone(this@PlacesNotificationSoundsActivity, viewModel.notificationManager.getNotificationChannel(viewModel.preferences.placesMedPriorityChannelId).sound).getTitle(this@PlacesNotificationSoundsActivity)
            )
        }
        with(binding.lowPrioritySoundTextView) {
            text = getString(R.string.selected_notification_tone,
                RingtoneManager.getRingtone(this@PlacesNotificationSoundsActivity, viewModel.notificationManager.getNotificationChannel(viewModel.preferences.placesLowPriorityChannelId).sound).getTitle(this@PlacesNotificationSoundsActivity)
            )
        }
        with(binding.minimumPrioritySoundTextView) {
            text = getString(R.string.selected_notification_tone,
                RingtoneManager.getRingtone(this@PlacesNotificationSoundsActivity, viewModel.notificationManager.getNotificationChannel(viewModel.preferences.placesMinPriorityChannelId).sound).getTitle(this@PlacesNotificationSoundsActivity)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read in onCreate, or the slot falls back to -1 after
        // recreation.
        outState.putInt("pending_sound_slot", pendingSoundSlot)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            this.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Handles the click on the sound rows or buttons.
     * Opens the ringtone picker for the selected priority channel.
     */
    fun selectSound(view: View) {
        // View numbers do not follow slot order: soundRow3 or soundButton3 gives slot 0, 1 gives
        // 1, 4 gives 2, 2 gives 3 and 5 gives 4. For example, tapping soundButton4 sets slot 2, so
        // the picked tone is shown in the medium priority text view. A view matching none of these
        // opens no picker.
        when {
            (view == binding.soundRow3 || view == binding.soundButton3 ) -> {
                pendingSoundSlot = 0
                ringtoneLauncher.launchRingtonePicker()
            }
            (view == binding.soundRow1 || view == binding.soundButton1) -> {
                pendingSoundSlot = 1
                ringtoneLauncher.launchRingtonePicker()
            }
            (view == binding.soundRow4 || view == binding.soundButton4) -> {
                pendingSoundSlot = 2
                ringtoneLauncher.launchRingtonePicker()
            }
            (view == binding.soundRow2 || view == binding.soundButton2) -> {
                pendingSoundSlot = 3
                ringtoneLauncher.launchRingtonePicker()
            }
            (view == binding.soundRow5 || view == binding.soundButton5) -> {
                pendingSoundSlot = 4
                ringtoneLauncher.launchRingtonePicker()
            }
        }
    }
}
