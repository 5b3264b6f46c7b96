/*
 * Keeps locally stored tickets in step with a building API. Creating or deleting a ticket first
 * calls the remote endpoint for a serial, and only after a successful response writes the matching
 * change through the ticket DAO. Network calls run on the external IO scope, DAO work runs on the
 * database scope and log lines go to the main scope, while results reach callers through success
 * and failure callbacks carrying a code and message. The read and bulk write helpers block the
 * calling thread until the database scope has finished.
 */
package com.lanritia.visualfy.repositories

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.api2.BuildingApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TicketDao2 as TicketDao
import app.dao.TimerDao
import app.hue.alert.ApprovalStatus

import com.lanritia.visualfy.models.Ticket
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import com.lanritia.visualfy.services.RefreshTicketsWorker

import logging.Logger2 as Logger
import com.google.gson.JsonSyntaxException as DataParsingException
import util.parseDate
import util.describe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.FormBody

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Passes the shared DAOs and database scope on to BaseRepository, which supplies checkInternet,
 * tag and the error code constants used below; only the ticket DAO, both extra scopes and the API
 * are kept here.
 */
class TicketRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    private val ticketDao: TicketDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope private val mainScope: CoroutineScope,
    private val buildingApiService: BuildingApi
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    /**
     * REPLACE cancels any pending request under the same unique name, so calling this again
     * restarts the one minute delay instead of queuing a second refresh; the worker also waits for
     * a connected network.
     */
    fun enqueueRefreshTickets(context: Context) {
        val refreshTicketsRequest = OneTimeWorkRequestBuilder<RefreshTicketsWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(
            "refresh_tickets_worker",
            ExistingWorkPolicy.REPLACE,
            refreshTicketsRequest
        )
    }

    fun createTicket(serial: String, ticketNumber: String, dateString: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder()
            .add("ticket", ticketNumber)
            .add("ticketDate", dateString)
            .build()

        // The second lambda forwards the code and message handed over by checkInternet straight to
        // failure.
        checkInternet({
            externalIoScope.launch {
                try {
                    val result = buildingApiService.postAppointment(serial, "ticket", body)
                    // A non-success HTTP response returns early with its status code and error
                    // body text (empty when absent), so nothing is written locally.
                    if (!result.isSuccessful) {
                        mainScope.launch { Logger.log(tag, result.describe(), null) }
                        failure.invoke(result.raw().code, result.errorBody()?.string() ?: "")
                        return@launch
                    }
                    // The ticket is only stored locally when its date can be parsed
                    parseDate(dateString)?.let { date ->
                        val job = databaseScope.launch {
                            ticketDao.insert(Ticket(ticketNumber, date.time, serial, ApprovalStatus.PENDING))
                        }
                        job.join()
                    }
                    // Success is still reported when the date does not parse; the server accepted
                    // the ticket even though no local row was written.
                    success.invoke()
                } catch (e: DataParsingException) {
                    mainScope.launch { Logger.log(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e) }
                    failure.invoke(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch { Logger.log(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
                    failure.invoke(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch { Logger.log(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
                    failure.invoke(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, { code, errorMessage -> failure.invoke(code, errorMessage) })
    }

    fun deleteTicket(serial: String, ticketNumber: String, dateString: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder()
            .add("ticket", ticketNumber)
            .add("ticketDate", dateString)
            .build()

        checkInternet({
            externalIoScope.launch {
                try {
                    // Sends the same two form fields as createTicket, so the server and local row
                    // are matched by ticket number and date.
                    val result = buildingApiService.deleteAppointment(serial, "ticket", body)
                    if (!result.isSuccessful) {
                        mainScope.launch { Logger.log(tag, result.describe(), null) }
                        failure.invoke(result.raw().code, result.errorBody()?.string() ?: "")
                        return@launch
                    }
                    // The local ticket is only updated when its date can be parsed
                    parseDate(dateString)?.let { date ->
                        val job = databaseScope.launch {
                            ticketDao.deleteTicket(ticketNumber, date.time, serial)
                        }
                        job.join()
                    }
                    success.invoke()
                } catch (e: DataParsingException) {
                    mainScope.launch { Logger.log(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e) }
                    failure.invoke(DATA_PARSING_ERROR, e.message ?: "")
                } catch (e: UnknownHostException) {
                    mainScope.launch { Logger.log(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e) }
                    failure.invoke(NO_INTERNET_ERROR, e.message ?: "")
                } catch (e: Exception) {
                    mainScope.launch { Logger.log(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e) }
                    failure.invoke(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, { code, errorMessage -> failure.invoke(code, errorMessage) })
    }

    // Blocks the caller until the query on the database scope has finished
    fun getBySerial(serial: String): List<Ticket> {
        var tickets: List<Ticket> = emptyList()
        runBlocking {
            // If the query throws, await rethrows it and runBlocking passes it to the caller, so
            // the empty default is only returned when the query itself yields no rows.
            val result = databaseScope.async { ticketDao.getTickets(serial) }
            tickets = result.await()
        }
        return tickets
    }

    fun getPendingTickets(): List<Ticket> {
        var tickets: List<Ticket> = emptyList()
        runBlocking {
            // Returns every row from getAllTickets; this method applies no approval status filter
            // of its own.
            val result = databaseScope.async { ticketDao.getAllTickets() }
            tickets = result.await()
        }
        return tickets
    }

    fun insertTickets(tickets: List<Ticket>) {
        runBlocking {
            // join keeps the caller blocked until the whole list is written, so a read right after
            // this call sees the inserted rows.
            val job = databaseScope.launch { ticketDao.insertAll(tickets) }
            job.join()
        }
    }

    fun deleteAll() {
        runBlocking {
            // Blocks like insertTickets, so callers can rely on the table being empty once this
            // returns.
            val job = databaseScope.launch { ticketDao.deleteAll() }
            job.join()
        }
    }
}
