/*
 * Polls a recording's ambience status for one serial through a RemoteRecordActivity.
 * handleResponse stores each reply; while the status is pending it schedules tryAgain ten seconds
 * later, which re-requests the status and feeds the reply back into handleResponse, so the two
 * alternate until a final status arrives. Exceptions in either step are logged, not rethrown.
 */
package app.alerts2

import android.app.Activity
import android.os.Handler
import com.lanritia.visualfy.db.model.bean.RemoteRecord
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity
import logging.Logger2

class RecordPoller(remoteActivity: RemoteRecordActivity?, nserial: String) {

    private var attempts = 0
    private var lastRecord: RemoteRecord? = null
    private val activity: Activity? = remoteActivity
    private val serial = nserial
    private var retryDelayMs = 1_000 * 10

    fun handleResponse(response: RemoteRecord) {
        try {
            lastRecord = response
            if (!response.isAmbienceStatusPending) {
                val loc = activity as RemoteRecordActivity
                val rec = lastRecord!!
                // Results are applied only while the activity is active: an ok status hands the
                // record over, anything else moves the screen to step 2.
                if (loc.isActive) {
                    if (rec.isAmbienceStatusOk) {
                        loc.remoteRecord = rec
                    } else {
                        loc.showStep(2)
                    }
                }
            } else {
                Handler().postDelayed({ tryAgain() }, retryDelayMs.toLong())
            }
        } catch (ex: Exception) {
            Logger2.logError("${TAG}-onSuccess", "Server has gone bananas...", ex)
        }
    }

    private fun tryAgain() {
        try {
            attempts++
            with(activity as RemoteRecordActivity) {
                // On a failed request the retry is reposted only while the callback's first
                // argument is below 2.
                doRecordStatus(serial, { response -> handleResponse(response) },
                { atte, code ->
                    if (atte < 2) Handler().postDelayed({ tryAgain() }, retryDelayMs.toLong())
                })
            }
        } catch (ex: Exception) {
            Logger2.logError("${TAG}-onSuccess", "Server has gone bananas...", ex)
        }
    }

    companion object {

        private const val TAG = "p"

        const val noError = 0
    }


}
