package app.dss

import app.listeners3.ExtendedStateListener
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity

/**
 * Reply to the get_status sent before the ambiance check: stores the microphone's status and,
 * when the microphone works, starts listening to it (its levels go to the screen's
 * recordListener); a microphone with a problem is reported as 800. Link errors go to the
 * listener as they are.
 */
class MicrophoneStatusCallback(
    val activity: DssRecordAmbianceActivity,
    val microphone: Microphone
) : ExtendedStateListener {

    override fun onIndexChanged(index: Int) = activity.recordListener.onIndexChanged(index)

    override fun onEvent(event: BridgeResponse) {
        val index = microphone.nserial.toInt() - 1
        if (index >= 0 && index < event.params.size) {
            microphone.status = event.params[index]
        }
        if (microphone.hasAProblem()) {
            activity.recordListener.onPositionChanged(800)
        } else {
            if (microphone.udpServerThread == null) {
                microphone.udpServerThread = MicrophoneStreamer(microphone, activity.recordListener)
            }
            microphone.udpServerThread!!.run()
        }
    }

    override fun onReset() {}

    override fun onPositionChanged(position: Int) = activity.recordListener.onPositionChanged(position)
}
