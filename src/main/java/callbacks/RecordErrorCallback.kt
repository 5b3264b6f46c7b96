package callbacks

import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity

/** The ambiance recording could not be started: the user is told recording has a problem. */
class RecordErrorCallback(private val activity: RemoteRecordActivity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        activity.runOnUiThread { activity.showRecordingProblemDialog() }
    }
}
