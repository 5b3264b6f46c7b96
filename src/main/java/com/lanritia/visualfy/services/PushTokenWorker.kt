package com.lanritia.visualfy.services

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injected.FcmTokenRefreshCallback
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.repositories.PushNotificationRepository

/**
 * Uploads a new push token (PushNotificationRepository.enqueuePushTokenRefresh queues it as the
 * unique work "push_token_worker" with the token as input "push_token"). The user info of this
 * device is loaded first; FcmTokenRefreshCallback then sends it with the token
 * (PUT v2/users/fcm/refresh).
 */
class PushTokenWorker(
    context: Context,
    params: WorkerParameters,
    val pushNotificationRepository: PushNotificationRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val token = inputData.getString(PUSH_TOKEN) ?: return Result.failure()
        Log.i("PushTokenWorker", "Refreshing push token on background")
        UserInfo.loadUserInfo(applicationContext, FcmTokenRefreshCallback(this, token))
        return Result.success()
    }

    companion object {
        const val PUSH_TOKEN = "push_token"
    }
}
