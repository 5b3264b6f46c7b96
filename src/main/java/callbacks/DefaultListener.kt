package callbacks

import app.dss.BridgeResponse
import app.listeners3.ExtendedStateListener

/**
 * A DSS request listener under plainer names, each with a default so a screen overrides only what
 * it needs: onCommandSent once the link is up (onReset), onResponse for the reply (onEvent),
 * onDssConnectionFailure for a failed link or an error reply (onPositionChanged, onIndexChanged),
 * onProgress for steps of long commands.
 */
interface DefaultListener : ExtendedStateListener {
    fun onProgress(progress: Int) {}

    fun onResponse(response: BridgeResponse) {}

    fun onCommandSent() {}

    fun onDssConnectionFailure(errorCode: Int) {}

    override fun onEvent(event: BridgeResponse) = onResponse(event)

    override fun onIndexChanged(index: Int) = onDssConnectionFailure(index)

    override fun onReset() = onCommandSent()

    override fun onPositionChanged(position: Int) = onDssConnectionFailure(position)
}
