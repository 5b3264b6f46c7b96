/*
 * Watches a recording's record status for one serial. handleResponse stores each server reply;
 * once the status is no longer pending it passes the record to the activity's handleRecordCheck,
 * otherwise it posts DispatchRunnable(9, this) ten seconds later so retry asks again and feeds the
 * answer back into handleResponse. Exceptions are logged and swallowed.
 */
package app.alerts2

import android.app.Activity
import android.os.Handler
import app.dispatch.DispatchRunnable
import com.lanritia.visualfy.db.model.bean.RemoteRecord
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity
import logging.Logger2
import com.google.gson.JsonSyntaxException

class RecordStatusWatcher(
    remoteActivity: RemoteRecordActivity?,
    private var record: RemoteRecord?,
    nserial: String,
) {

    private val activity: Activity? = remoteActivity

    private val serial = nserial

    private var attempts = 0

    private var retryDelayMs = 10_000

    fun handleResponse(response: RemoteRecord) {
        try {
            try {
                record = response
            } catch (r: JsonSyntaxException) {
                Logger2.logError("${TAG}-onSuccess",
                    "${r.cause}",
                    r)
            }
            if (!record!!.isRecordStatusPending) {

                (activity as RemoteRecordActivity).handleRecordCheck(record!!)

            } else {
                Handler().postDelayed(DispatchRunnable(9, this), retryDelayMs.toLong())
            }
        } catch (ex: Exception) {
            Logger2.logError("${TAG}-onSuccess", "Server has gone bananas...", ex)
        }
    }


    /** The 10 s retry (DispatchRunnable case 9): asks the server again for the recording's status. */
    fun retry() {
        // attempts is never reset, so error reposts stop once it reaches 3: after the third retry,
        // a failure ends the chain, while pending replies still reschedule.
        attempts++
        (activity as RemoteRecordActivity).doRecordStatus(serial, { handleResponse(it) }, { _, _ ->
            if (attempts < 3) Handler().postDelayed(DispatchRunnable(9, this), retryDelayMs.toLong())
        })
    }

    companion object {

        const val noError = 0

        private const val TAG = "s"
    }
}
