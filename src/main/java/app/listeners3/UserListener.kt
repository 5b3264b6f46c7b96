package app.listeners3

import com.lanritia.visualfy.models.User

/**
 * User callbacks; status is a plain Int with no range enforced here.
 */
interface UserListener {
    fun onUserChanged(user: User?)
    fun onUserStatusChanged(status: Int)
}
