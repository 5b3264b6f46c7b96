package callbacks

import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity

/**
 * Completion of the logout made when the user declines the new privacy terms: the local database
 * is reset.
 */
class UserCallback(private val activity: CheckNewPrivacyPolicyTermsActivity) : () -> Unit {
    override fun invoke() = activity.userRepository.resetDatabase()
}
