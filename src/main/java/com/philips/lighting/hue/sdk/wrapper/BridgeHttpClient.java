/*
 * Declares an HTTP client for a bridge that offers PUT, GET, POST and DELETE. Each call takes an
 * address, a connection type and a callback, and PUT and POST also take a body. Outcomes come back
 * through HttpResponseCallback, as an HttpResponse with body and status code, or as a ReturnCode
 * when the bridge reports an error.
 */
package com.philips.lighting.hue.sdk.wrapper;

import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

public interface BridgeHttpClient {
    /**
     * onFinished receives a completed HTTP exchange, and onBridgeError receives a bridge-level
     * failure code.
     */
    public interface HttpResponseCallback {
        public void onFinished(HttpResponse httpResponse);
        public void onBridgeError(ReturnCode errorReturnCode);
    }

    /**
     * A plain holder pairing the response body text with its numeric HTTP status code.
     */
    public class HttpResponse {
        public String body;
        public int responseCode;

        public HttpResponse(String body, int responseCode) {
            this.body = body;
            this.responseCode = responseCode;
        }

        public String getBody() {
            return body;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }

    public void doPut(String address, String body, BridgeConnectionType connectionType, HttpResponseCallback callback);
    public void doGet(String address, BridgeConnectionType connectionType, HttpResponseCallback callback);
    public void doPost(String address, String body, BridgeConnectionType connectionType, HttpResponseCallback callback);
    public void doDelete(String address, BridgeConnectionType connectionType, HttpResponseCallback callback);
}
