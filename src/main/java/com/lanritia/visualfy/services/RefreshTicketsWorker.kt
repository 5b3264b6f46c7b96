package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injected.TicketNotificationLambda
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.TicketRepository
import com.lanritia.visualfy.repositories.UserRepository

/**
 * Refreshes the user's tickets (TicketRepository.enqueueRefreshTickets queues it as the unique work
 * "refresh_tickets_worker"). The profile is fetched again; TicketNotificationLambda stores its
 * tickets and notifies each one whose approval was still pending and has now been decided.
 */
class RefreshTicketsWorker(
    val context: Context,
    params: WorkerParameters,
    val buildingRepository: BuildingRepository,
    val notificationManager: NotificationManager,
    val ticketRepository: TicketRepository,
    val userRepository: UserRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Log.i("RefreshTicketsWorker", "Refreshing tickets on background")
        userRepository.getProfile(TicketNotificationLambda(this), { })
        return Result.success()
    }
}
