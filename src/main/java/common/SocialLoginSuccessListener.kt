package common

import android.content.DialogInterface
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity

/**
 * Button of the social login result dialogs (kind 0: account to be registered, kind 1: login
 * error): like the other social login dialog listeners, it ends the screen with result 205 so the
 * caller moves on.
 */
class SocialLoginSuccessListener(private val activity: SocialLoginActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.setResult(205)
        activity.finish()
    }
}
