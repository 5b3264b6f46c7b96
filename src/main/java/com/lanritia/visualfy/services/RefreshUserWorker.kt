/*
 * Work job that reloads the user's profile through UserRepository.getProfile, handing this worker
 * to UserUpdateLambda as the success callback.
 */
package com.lanritia.visualfy.services

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injected.UserUpdateLambda
import com.lanritia.visualfy.repositories.UserRepository

/**
 * Fetches the user's profile again and stores it (UserRepository.enqueueRefreshUser queues it).
 */
class RefreshUserWorker(
    context: Context,
    params: WorkerParameters,
    val userRepository: UserRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Log.i("RefreshUserWorker", "Refreshing user on background")
        // The failure lambda is empty, so the job reports success whatever getProfile reports.
        userRepository.getProfile(UserUpdateLambda(this), { })
        return Result.success()
    }
}
