/*
 * Handles the keep-alive sent to an already linked device. onEvent accepts the link only when the
 * active id equals this serial and otherwise reports 409. onIndexChanged opens a fresh link to
 * serial and ip, resets the connector's shared retryCount and passes control to RetryCallback.
 */
package app.dss

import com.lanritia.visualfy.local.DssConnectionService
import app.listeners3.StateListener
import app.request.RequestTask

class KeepAliveCallback(
    val connector: DeviceConnector,
    val serial: String?,
    val ip: String?
) :
    StateListener {

    override fun onIndexChanged(index: Int) {
        connectToDss(connector.context!!, serial, ip)
        DeviceConnector.pause()

        connector.retryCount = 0
        RequestTask(serial, "keep_alive", RetryCallback(connector, serial)).run()
    }

    override fun onEvent(response: BridgeResponse) {

        // On a match it follows the same success path as RetryCallback.onEvent: onReset, then the
        // request only if a token exists.
        if (DssConnectionService.activeUserId == serial) {
            connector.handler!!.onReset()
            if (connector.token != null) {
                DeviceConnector.launchRequest(connector, serial, connector.waitMs)
            }
        } else {
            connector.handler!!.onPositionChanged(409)
        }
    }
}
