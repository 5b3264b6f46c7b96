/*
 * Shows a confirmation dialog for changing the place of the named DSS. show() fills title and
 * message with dssName and builds a click handler bound back to the activity. It then tags the
 * dialog by device kind and posts it to the main thread.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetail

import android.os.Handler
import android.os.Looper
import com.lanritia.visualfy.lite.R
import dialogs.DialogHelper
import app.connect.handlers.DialogClickHandler
import runnables.DialogRunnable

class ChangePlaceDialogLambda
(private val selsaNoDetailActivity: SelsaNoDetailActivity, private val dssName: String) {

    fun show() {
        selsaNoDetailActivity.run {
            val title : String = String.format(getString(R.string.change_dialog_title), dssName)
            val message : String = String.format(getString(R.string.change_dialog), dssName)
            val confirmText :String = getString(R.string.yes_delete)
            val cancelText : String = getString(R.string.cancel)
            val handler = DialogClickHandler(1, selsaNoDetailActivity)

            var kind : String = "DSS_"
            // Throws if the activity's microphone is still null; the tag becomes
            // MICRO_CHANGE_PLACE or DSS_CHANGE_PLACE.
            if (microphone!!.isMicrophone) {
                kind = "MICRO_"
            }
            val tag: String = kind + "CHANGE_PLACE"

            val dialog = DialogHelper.createDialog(this, title, message, confirmText, null, cancelText, handler,null, null, R.drawable.ic_error, null, tag, false)
            // Posting through a main-looper Handler defers the dialog to the UI thread, whatever
            // thread calls show().
            Handler(Looper.getMainLooper()).post(DialogRunnable(this, 9, dialog))
        }
    }


}
