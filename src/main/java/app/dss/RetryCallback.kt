/*
 * Runs the keep-alive retries after DeviceConnector or KeepAliveCallback opens a new link,
 * counting attempts in the connector's shared retryCount. Each onIndexChanged sends another
 * keep-alive until three retries are used; after that it moves to the next device or reports 500
 * or 503. onEvent calls onReset and sends the request only when a token exists.
 */
package app.dss

import app.listeners3.StateListener
import app.request.RequestTask

class RetryCallback(
    val connector: DeviceConnector,
    val serial: String?
) : StateListener {

    override fun onIndexChanged(index: Int) {
        // At most three further keep-alive attempts before moving on
        if (connector.retryCount < 3) {
            DeviceConnector.pause()

            // Each retry gets a fresh RetryCallback, because the count lives on the connector.
            connector.retryCount++
            RequestTask(serial, "keep_alive", RetryCallback(connector, serial)).run()
        } else if (connector.index < connector.devices.size - 1) {
            connector.connectDevice(++connector.index)
        } else if (connector.devices.size == 1) {
            connector.handler!!.onPositionChanged(500)
        } else {
            connector.handler!!.onPositionChanged(503)
        }
    }

    override fun onEvent(response: BridgeResponse) {
        connector.handler!!.onReset()
        if (connector.token != null) {
            DeviceConnector.launchRequest(connector, serial, connector.waitMs)
        }
    }
}
