/*
 * Backs the GaldeVo configuration screen for one building serial taken from the saved state. It
 * loads the building, lists that serial's tickets, returns the stored user, and sends share-id,
 * create and delete requests through the repositories. Each request first sets a busy LiveData.
 * Results come back through callbacks that the activity observes via the *LiveState aliases:
 * inline for creation, and action and error-handler objects given this view model for share and
 * delete.
 */
package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.galdevo.flows.DeleteTicketAction
import app.galdevo.flows.DeleteTicketErrorHandler
import app.galdevo.flows.ShareIdAction
import app.galdevo.flows.ShareIdErrorHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.Ticket
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.TicketRepository
import com.lanritia.visualfy.repositories.UserRepository

class GaldeVoConfigurationViewModel(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    @JvmField val buildingRepository: BuildingRepository,
    @JvmField val ticketRepository: TicketRepository,
    @JvmField
    val userRepository: UserRepository
) : AndroidViewModel(application) {
    /**
     * Construction fails without a serial, because the building and every ticket query key on it.
     */
    @JvmField
    val serial: String =
        savedStateHandle.get<String>("serial")
            ?: throw IllegalStateException("Serial not found in the state handle")

    @JvmField
    val subscribedState = MutableLiveData(false)
    val savingState = MutableLiveData(false)
    val errorMessage = MutableLiveData<Pair<Int, String>>()
    val successMessage = MutableLiveData<Pair<Int, String>?>()
    val deletingState = MutableLiveData(false)
    val ticketCount = MutableLiveData<Int?>()

    /**
     * Null when no building is stored for the serial, and the activity then closes.
     */
    val building: Building? = buildingRepository.getBuilding(serial)

    val subscribedLiveState = subscribedState

    val savingLiveState = savingState

    val errorLiveState = errorMessage

    val successLiveState = successMessage

    val deletingLiveState = deletingState

    val ticketCountLiveState = ticketCount

    /**
     * Queried from the repository on every call; nothing is cached.
     */
    fun getTickets(): List<Ticket> {
        return ticketRepository.getBySerial(serial)
    }

    /** Shares the user's identity document with this place; ShareIdAction refreshes the user. */
    fun shareId() {
        savingState.value = true
        buildingRepository.shareId(serial, ShareIdAction(this), ShareIdErrorHandler(this))
    }

    /** Stores the identity number the user typed in their profile. */
    fun saveNif(nif: String) {
        // Sets the NIF on the user that getUser returns and passes that user to updateUser.
        val user = getUser()
        user.nif = nif
        userRepository.updateUser(user)
    }

    /**
     * Adds a ticket (number and yyyy-MM-dd day); on success its state is refreshed later
     * (RefreshTicketsWorker) and the screen closes with result 1.
     */
    fun createTicket(number: String, date: String) {
        savingState.value = true
        // LiveData values must be set on the main thread. Launching in viewModelScope, whose
        // dispatcher is the main one, ensures this wherever the callback runs.
        ticketRepository.createTicket(serial, number, date, {
            ticketRepository.enqueueRefreshTickets(application)
            viewModelScope.launch {
                savingState.value = false
                ticketCount.value = getTickets().size
                // A non-empty ticket number makes the activity finish with result 1; an empty
                // number would not.
                successMessage.value = Pair(200, number)
            }
        }, ShareIdErrorHandler(this))
    }

    /** Deletes the ticket on the backend; DeleteTicketAction publishes its former position. */
    fun deleteTicket(ticket: Ticket) {
        deletingState.value = true
        // ticket.date is read as epoch milliseconds and formatted in the device's default time
        // zone to the same day format that createTicket takes.
        val date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(ticket.date))
        ticketRepository.deleteTicket(serial, ticket.number, date, DeleteTicketAction(this, ticket), DeleteTicketErrorHandler(this))
    }

    fun getUser(): User {
        return userRepository.user
    }
}
