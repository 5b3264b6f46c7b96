/*
 * Shows a received invitation for the DeviceUser passed in the launching Intent, and finishes at
 * once if no user arrives. onCreate inflates the binding, reads the deviceUser and
 * deviceDescription extras, sets up the toolbar, and fills the title and body from string
 * resources. The accept and reject buttons share one ClickDispatcher, which is built with this
 * activity when the activity is constructed.
 */
package com.lanritia.visualfy.ui.dssinvitationreceived

import android.os.Bundle

import com.lanritia.visualfy.lite.databinding.DssInvitationReceivedBinding
import app.about.ClickDispatcher
import app.toolbar.ToolbarActivity

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.DeviceUser

class DssInvitationReceivedActivity : ToolbarActivity() {
    lateinit var binding: DssInvitationReceivedBinding

    lateinit var deviceUser: DeviceUser
    private var deviceDescription: String? = null

    private val clickListener = ClickDispatcher(11, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DssInvitationReceivedBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Extras are read on a fresh start and again after recreation, when deviceUser is still
        // uninitialized.
        if (savedInstanceState == null || !::deviceUser.isInitialized) {
            // The nullable cast gives null when the extra is absent, so deviceUser stays
            // uninitialized and the check below finishes the activity.
            val user = intent.getSerializableExtra("deviceUser") as DeviceUser?
            if (user != null) {
                deviceUser = user
            }
            deviceDescription = intent.getStringExtra("deviceDescription")
        }
        // Without a user to show there is nothing to do here
        if (!::deviceUser.isInitialized) {
            finish()
            return
        }

        title = ""

        setToolbar(binding.toolbar)
        setupActionBar("ACCESS_USER", R.layout.toolbar, null)

        // Both buttons are given the same dispatcher instance.
        binding.accept.setOnClickListener(clickListener)
        binding.reject.setOnClickListener(clickListener)

        // The title template takes the user's first name and then the device description, while
        // the body takes the first name and then the email.
        binding.title.text = getString(R.string.invitation_sent_title)
            .format(deviceUser.firstName, deviceDescription)
        binding.body.text = getString(R.string.invitation_sent_body)
            .format(deviceUser.firstName, deviceUser.email)


    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
