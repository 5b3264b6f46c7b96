package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.galdevo.flows.InjectableActivity
import galdevo.TicketAdapter
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityGaldeVoConfigurationBinding
import com.lanritia.visualfy.models.Ticket
import dialogs.DialogHelper
import app.hue.alert.ApprovalStatus
import app.hue.alert.IdentityType
import app.listeners3.TicketListener

class GaldeVoConfigurationActivity : InjectableActivity(), TicketListener {
    val viewModel by viewModels<GaldeVoConfigurationViewModel>()

    lateinit var binding: ActivityGaldeVoConfigurationBinding
    private lateinit var ticketAdapter: TicketAdapter

    private var isSubscribed: Boolean = true

    private val onSaveClickListener: View.OnClickListener = View.OnClickListener {
        openScheduleEmitterActivity()
    }

    /**
     * Goes to the schedule emitter when the user already has a NIF, otherwise asks for the NIF
     * first.
     */
    private val onDeleteClickListener: View.OnClickListener = View.OnClickListener {
        if (viewModel.getUser().nif.isNotEmpty()) {
            openScheduleEmitterActivity()

        } else {
            openNifInputActivity()
        }
    }

    private val onCancelClickListener: View.OnClickListener = View.OnClickListener {
        openShareIdActivity()
    }

    private val onBackClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            openShareIdActivity()
        }
    }

    /**
     * Closes the screen directly instead of calling the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appointmentIdentificationType = viewModel.building?.galdeVoType
            ?: IdentityType.NONE

        // A missing building counts as NONE. The return is needed because finish() does not stop
        // onCreate; binding would otherwise be used before it is inflated.
        if (appointmentIdentificationType == IdentityType.NONE) {
            finish()
            return
        }

        binding = ActivityGaldeVoConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar, null)

        binding.shareIdButton.setOnClickListener(onCancelClickListener)
        binding.addTicketLabel.setOnClickListener(onSaveClickListener)
        binding.addTicketButton.setOnClickListener(onDeleteClickListener)
        binding.shareIdLabel.setOnClickListener(onBackClickListener)

        // The banner shows when at least one ticket is REJECTED.
        binding.ticketNotValidatedInfo.isVisible =
            viewModel.getTickets().find { it.status == ApprovalStatus.REJECTED } != null

        ticketAdapter = TicketAdapter(viewModel.getTickets(), this)
        binding.ticketsRecyclerView.adapter = ticketAdapter

        // Defaults to true when the launching intent does not carry the extra.
        isSubscribed = intent.getBooleanExtra(IS_ALREADY_SUBSCRIBED, true)

        supportActionBar?.o(isSubscribed)

        binding.identificationType = viewModel.building?.galdeVoType ?: IdentityType.NONE
        binding.ticketNotValidated = isSubscribed
        // Set to true when the user has not yet shared their id with this serial.
        binding.hasShareId = !viewModel.getUser().hasSharedIdWith(viewModel.serial)

        // The share-id field is only revealed for users with an empty NIF.
        if (viewModel.getUser().nif == "") {
            binding.shareIdEditText.setText("")
            binding.shareIdLayout.visibility = View.VISIBLE
        }

        binding.dateEditText.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val userNif = viewModel.getUser().nif

                    // Without a NIF the user is sent to share their id instead of emitting
                    // tickets.
                    if (userNif.isNotEmpty()) {
                        openEmissionTicketsActivity()

                    } else {
                        openShareIdActivity()
                    }
                }
            }
        )

        viewModel.subscribedLiveState.observe(this) { isSubscribed ->
            binding.ticketNotValidated = isSubscribed
        }

        // Saving and deleting drive one flag, so it stays on while either is still true. Each
        // observer reads the other's current value.
        viewModel.savingLiveState.observe(this) { isSaving ->
            binding.saving = isSaving || viewModel.deletingState.value == true
        }

        // An error ends the saving state and marks tickets as not validated.
        viewModel.errorLiveState.observe(this) { errorMessage ->
            binding.saving = false
            binding.setTicketNotValidated(true)
        }

        viewModel.successLiveState.observe(this) { successMessage ->
            val message = successMessage?.second ?: return@observe

            // An empty success message keeps the screen open. A non-empty one returns result 1 and
            // closes.
            if (message.isNotEmpty()) {
                setResult(1)
                finish()
            }
        }

        viewModel.deletingLiveState.observe(this) { isDeleting ->
            binding.saving = isDeleting || viewModel.savingState.value == true
        }

        // True for zero tickets as well as one.
        viewModel.ticketCountLiveState.observe(this) { ticketCount ->
            if (ticketCount != null) binding.onlyOneTicket = ticketCount <= 1
        }
    }

    private fun openShareIdActivity() {
        startActivity(
            Intent(this, ShareIdActivity::class.java)
        )
    }

    private fun openEmissionTicketsActivity() {
        startActivity(
            Intent(this, EmissionTicketsActivity::class.java)
        )
    }

    private fun openScheduleEmitterActivity() {
        startActivity(
            Intent(
                this,
                ScheduleEmitterActivity::class.java
            )
        )
    }

    private fun openNifInputActivity() {
        startActivity(
            Intent(
                this,
                NifInputActivity::class.java
            )
        )
    }

    override fun onTicketUpdated(ticket: Ticket?) {
        val message = getString(R.string.delete_ticket_confirmation)

        // Ask for confirmation before deleting the ticket
        DialogHelper.showDialog(
            this,
            "",
            message,
            getString(R.string.accept),
            getString(R.string.cancel),
            { _, _ -> if (ticket != null) viewModel.deleteTicket(ticket)
            }
        )
    }

    companion object {
        /**
         * Intent extra key read in onCreate.
         */
        const val IS_ALREADY_SUBSCRIBED: String = "isAlreadySubscribedToBuilding"
        const val NO_FLAGS = 0
    }
}
