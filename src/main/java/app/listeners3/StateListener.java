/*
 * Listener for integer index changes and for BridgeResponse events.
 */
package app.listeners3;

import app.dss.BridgeResponse;

public interface StateListener {
    void onIndexChanged(int index);

    void onEvent(BridgeResponse event);

}
