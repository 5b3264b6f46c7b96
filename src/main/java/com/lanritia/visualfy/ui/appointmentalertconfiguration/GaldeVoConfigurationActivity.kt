/*
 * Lets the user share their identity and add or delete tickets for the building held by
 * GaldeVoConfigurationViewModel. onCreate closes the screen at once when the building has no
 * identification type; otherwise it binds the views. Every sub-screen (share id, NIF input, ticket
 * emitter, ticket dates) opens through one result launcher, whose callback decides what to do by
 * which extra comes back. A user without a NIF is sent to NIF input first, and a saved NIF chains
 * straight into the ticket emitter. View-model LiveData drive the busy indicator, the validation
 * notice and the single-ticket flag, and success closes the screen with result 1.
 */
package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.hue.alert.PermissionChecks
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

/**
 * Acts as the TicketListener handed to TicketAdapter.
 */
class GaldeVoConfigurationActivity : InjectableActivity(), TicketListener {
    val viewModel by viewModels<GaldeVoConfigurationViewModel>()

    lateinit var binding: ActivityGaldeVoConfigurationBinding
    private lateinit var ticketAdapter: TicketAdapter

    /**
     * Overwritten in onCreate from the IS_ALREADY_SUBSCRIBED extra. It controls the up arrow and
     * the initial ticketNotValidated.
     */
    private var isSubscribed: Boolean = true

    /** Answers of the appointment sub-screens (share id, NIF, ticket, ticket day). */
    private lateinit var appointmentLauncher: ActivityResultLauncher<Intent>

    /**
     * addTicketClickListener is declared below. The lambda reads it only when clicked, after both
     * properties are initialised.
     */
    private val addTicketLabelClickListener: View.OnClickListener = View.OnClickListener {
        addTicketClickListener.onClick(it)
    }

    private val addTicketClickListener: View.OnClickListener = View.OnClickListener {
        // A null or empty NIF goes to NIF input first, and its result then opens the emitter
        // through the launcher callback.
        if (!viewModel.getUser().nif.isNullOrEmpty()) {
            openScheduleEmitterActivity()

        } else {
            openNifInputActivity()
        }
    }

    private val shareIdClickListener: View.OnClickListener = View.OnClickListener {
        openShareIdActivity()
    }

    private val shareIdLabelClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            openShareIdActivity()
        }
    }

    /**
     * Finishes without setResult, so the caller gets the default cancelled result.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before inflating: with no building, or a NONE type, the screen closes without
        // showing content.
        val appointmentIdentificationType = viewModel.building?.galdeVoType
            ?: IdentityType.NONE

        if (appointmentIdentificationType == IdentityType.NONE) {
            finish()
            return
        }

        binding = ActivityGaldeVoConfigurationBinding.inflate(layoutInflater)
        // One callback serves all four sub-screens. The when tests extras in order: the share-id
        // flag wins over a NIF, a NIF wins over a ticket, and a ticket needs a date too. A date
        // alone only fills the date field.
        appointmentLauncher = PermissionChecks.registerActivityOpenResult(this) { result ->
            val data = result.data
            // Cancelled results, or results with no data, are ignored.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val nif = data.getStringExtra(NifInputActivity.EXTRA_NIF)
                val ticket = data.getStringExtra(ScheduleEmitterActivity.EXTRA_TICKET)
                val date = data.getStringExtra(EmissionTicketsActivity.EXTRA_DATE)
                when {
                    data.getBooleanExtra(ShareIdActivity.EXTRA_SHARE_ID, false) -> viewModel.shareId()
                    nif != null -> {
                        viewModel.saveNif(nif)
                        openScheduleEmitterActivity()
                    }
                    ticket != null && date != null -> viewModel.createTicket(ticket, date)
                    date != null -> binding.dateEditText.setText(date)
                }
            }
        }
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar, null)

        binding.shareIdButton.setOnClickListener(shareIdClickListener)
        binding.addTicketLabel.setOnClickListener(addTicketLabelClickListener)
        binding.addTicketButton.setOnClickListener(addTicketClickListener)
        binding.shareIdLabel.setOnClickListener(shareIdLabelClickListener)

        // Shown when any stored ticket is REJECTED. It is computed once here, so later deletions
        // do not update it.
        binding.ticketNotValidatedInfo.isVisible =
            viewModel.getTickets().find { it.status == ApprovalStatus.REJECTED } != null

        ticketAdapter = TicketAdapter(viewModel.getTickets(), this)
        binding.ticketsRecyclerView.adapter = ticketAdapter

        // An absent extra counts as already subscribed.
        isSubscribed = intent.getBooleanExtra(IS_ALREADY_SUBSCRIBED, true)

        supportActionBar?.setDisplayHomeAsUpEnabled(isSubscribed)

        binding.identificationType = viewModel.building?.galdeVoType ?: IdentityType.NONE
        binding.ticketNotValidated = isSubscribed
        // True when the user has not yet shared with this serial.
        binding.hasShareId = !viewModel.getUser().hasSharedIdWith(viewModel.serial)

        // Only an empty string matches, so a null NIF leaves the share-id field as laid out.
        if (viewModel.getUser().nif == "") {
            binding.shareIdEditText.setText("")
            binding.shareIdLayout.visibility = View.VISIBLE
        }

        binding.dateEditText.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val userNif = viewModel.getUser().nif

                    // Picking a date requires a NIF; without one, the share-id screen opens
                    // instead of the ticket dates.
                    if (!userNif.isNullOrEmpty()) {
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

        // Saving and deleting share one busy flag, so each observer ORs in the other's current
        // value. For example, a save ending while a delete runs keeps the indicator on.
        viewModel.savingLiveState.observe(this) { isSaving ->
            binding.saving = isSaving || viewModel.deletingState.value == true
        }

        // The error pair itself is not read here; any error clears the busy flag and sets
        // ticketNotValidated.
        viewModel.errorLiveState.observe(this) { errorMessage ->
            binding.saving = false
            binding.setTicketNotValidated(true)
        }

        // A null pair is skipped. createTicket publishes the ticket number, so a non-empty number
        // closes the screen with result 1.
        viewModel.successLiveState.observe(this) { successMessage ->
            val message = successMessage?.second ?: return@observe

            if (message.isNotEmpty()) {
                setResult(1)
                finish()
            }
        }

        viewModel.deletingLiveState.observe(this) { isDeleting ->
            binding.saving = isDeleting || viewModel.savingState.value == true
        }

        // A count of 0 or 1 gives true, and 2 gives false.
        viewModel.ticketCountLiveState.observe(this) { ticketCount ->
            if (ticketCount != null) binding.onlyOneTicket = ticketCount <= 1
        }
    }

    /**
     * All sub-screens go through appointmentLauncher so that their results reach the callback in
     * onCreate.
     */
    private fun openShareIdActivity() {
        appointmentLauncher.launch(
            Intent(this, ShareIdActivity::class.java)
        )
    }

    private fun openEmissionTicketsActivity() {
        appointmentLauncher.launch(
            Intent(this, EmissionTicketsActivity::class.java)
        )
    }

    private fun openScheduleEmitterActivity() {
        appointmentLauncher.launch(
            Intent(
                this,
                ScheduleEmitterActivity::class.java
            )
        )
    }

    private fun openNifInputActivity() {
        appointmentLauncher.launch(
            Intent(
                this,
                NifInputActivity::class.java
            )
        )
    }

    /**
     * Any update from the list is treated as a delete request. Deletion runs only on accept, and a
     * null ticket does nothing.
     */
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
         * Intent extra key read in onCreate; passing false hides the up arrow.
         */
        const val IS_ALREADY_SUBSCRIBED: String = "isAlreadySubscribedToBuilding"
        const val NO_FLAGS = 0
    }
}
