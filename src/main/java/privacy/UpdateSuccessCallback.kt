package privacy

import android.content.Intent
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity

/**
 * The new terms were accepted on the server: the stored user keeps the acceptance date that was
 * sent, and the main screen opens with the extras this screen was started with.
 */
class UpdateSuccessCallback(
    private val activity: CheckNewPrivacyPolicyTermsActivity,
    private val date: String
) : () -> Unit {
    override fun invoke() {
        val user = activity.userRepository.user
        user.conditions = date
        activity.userRepository.updateUser(user)
        activity.runOnUiThread {
            activity.startActivity(Intent(activity, MainActivity::class.java).apply { putExtras(activity.intent) })
            activity.finish()
        }
    }
}
