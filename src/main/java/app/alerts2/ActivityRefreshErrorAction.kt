/*
 * Error callback that drops both arguments and opens the activity's recording-problem dialog, so
 * activity must be a RemoteRecordActivity.
 */
package app.alerts2

import android.app.Activity
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity

internal class ActivityRefreshErrorAction(a: Activity?) : (Int?, String?) -> Unit {
    private val activity: Activity? = a
    override fun invoke(errorCode: Int?, errorMessage: String?) {
        (activity as RemoteRecordActivity).showRecordingProblemDialog()
    }
}
