package app.dss;

import app.listeners3.StateListener;

/**
 * The app's side of the DSS link for audio: the callbacks a listening request reports to.
 */
public final class DssBridge {

    private DssBridge() {}

    /**
     * Told by the "listening" request: onEvent when the DSS accepted the UDP port and will send
     * its handshake there, onIndexChanged(code) when the request failed or timed out.
     */
    public interface ListenerCallback extends StateListener {}
}
