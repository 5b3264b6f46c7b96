package com.lanritia.visualfy.ui.placesdetail

import android.app.Activity
import android.content.Intent
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound

/** Sharing from the place detail screen. */
object ShareUtils {

    /**
     * Shares a place's alert as plain text: the alert's name in the user's language, then the
     * invitation text, through the system chooser.
     */
    @JvmStatic
    fun share(activity: Activity, alert: Alert<*>) {
        val name = (alert.sound as? Sound)?.getNameLocale(activity)
        val text = if (name.isNullOrEmpty()) activity.getString(R.string.share_text_2)
        else name + "\n" + activity.getString(R.string.share_text_2)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text_1))
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
    }
}
