package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.content.Intent
import com.lanritia.visualfy.lite.R

/**
 * Explains that this place needs the user's identity document to give appointment alerts and asks
 * for consent to share it; consent comes back as the extra "share_id".
 */
class ShareIdActivity : AppointmentStepActivity() {
    override fun buildForm() {
        addText(R.string.share_id_explanation)
        addButton(R.string.share_id) { finishWith(Intent().putExtra(EXTRA_SHARE_ID, true)) }
    }

    companion object {
        const val EXTRA_SHARE_ID = "share_id"
    }
}
