package app.toolbar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import com.lanritia.visualfy.lite.R

/**
 * Help button of the custom toolbar (kind 0): opens the support web page in the browser. title is
 * the screen's tag (the one the toolbar was set up with).
 */
class HelpClickHandler(private val activity: Activity, private val kind: Int, private val title: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.support_url))))
            }
        }
    }
}
