/*
 * Callback that ignores its code and message and shows the recording-problem dialog; needs a
 * RemoteRecordActivity.
 */
package app.alerts2

import android.app.Activity
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity

internal class ActivityRefreshAction(private val activity: Activity?) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        (activity as RemoteRecordActivity).showRecordingProblemDialog()
    }
}
