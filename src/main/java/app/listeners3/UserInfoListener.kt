/*
 * Notifies listeners of changed user info, which may be null when absent.
 */
package app.listeners3

import com.lanritia.visualfy.models.UserInfo

interface UserInfoListener {
    fun onUserInfoChanged(userInfo: UserInfo?)
}
