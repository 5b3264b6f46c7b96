/*
 * On a user-info change, hands the possibly null user info and the held token to the worker's push
 * notification repository for refresh.
 */
package app.injected

import androidx.work.ListenableWorker
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.services.PushTokenWorker
import app.listeners3.UserInfoListener

class FcmTokenRefreshCallback(private val worker: PushTokenWorker, private val token: String) : UserInfoListener {
    override fun onUserInfoChanged(userInfo: UserInfo?) {
        worker.pushNotificationRepository.refreshFcmToken(userInfo, token)
        ListenableWorker.Result.Success()
    }
}
