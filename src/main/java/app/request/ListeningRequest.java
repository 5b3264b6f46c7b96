/*
 * Builds a listening request for the microphone's serial, so toString gives
 * serial@listening|microphone:nserial,app_port:port with the port passed in.
 */
package app.request;

import com.lanritia.visualfy.models.Microphone;

import app.dss.DssBridge;
import app.util.AppUtils;

public final class ListeningRequest extends RequestTask {

    public ListeningRequest(Microphone microphone, int port, DssBridge.ListenerCallback callback) {
        super(microphone.getSerial(), "listening", new String[]{AppUtils.newBuilder("microphone:").append(microphone.getNserial()).toString(), "app_port:" + port}, callback);
    }
}
