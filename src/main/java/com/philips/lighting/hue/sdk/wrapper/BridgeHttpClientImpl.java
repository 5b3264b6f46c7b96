/*
 * Implements BridgeHttpClient by passing each request straight to a matching native method. Every
 * public method turns the connection type enum into its int value and wraps the caller's callback
 * in an HttpResponseCallbackInternal. The native side reports back through that wrapper with raw
 * strings and ints. The wrapper builds an HttpResponse or converts the int into a ReturnCode, then
 * calls the caller's callback.
 */
package com.philips.lighting.hue.sdk.wrapper;

import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode;

public class BridgeHttpClientImpl implements BridgeHttpClient {
    private Bridge bridge;

    public BridgeHttpClientImpl(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void doPut(String address, String body, BridgeConnectionType connectionType, BridgeHttpClient.HttpResponseCallback callback) {
        // connectionType must be non-null because getValue() is called on it before the native
        // call starts.
        doPutNative(address, body, connectionType.getValue(), new HttpResponseCallbackInternal(callback));
    }

    @Override
    public final void doGet(String address, BridgeConnectionType connectionType, BridgeHttpClient.HttpResponseCallback callback) {
        doGetNative(address, connectionType.getValue(), new HttpResponseCallbackInternal(callback));
    }

    @Override
    public final void doPost(String address, String body, BridgeConnectionType connectionType, BridgeHttpClient.HttpResponseCallback callback) {
        doPostNative(address, body, connectionType.getValue(), new HttpResponseCallbackInternal(callback));
    }

    @Override
    public final void doDelete(String address, BridgeConnectionType connectionType, BridgeHttpClient.HttpResponseCallback callback) {
        doDeleteNative(address, connectionType.getValue(), new HttpResponseCallbackInternal(callback));
    }

    /**
     * These are JNI methods, so their native library must be loaded before any request is made;
     * otherwise the JVM throws UnsatisfiedLinkError.
     */
    public native void doPutNative(String address, String body, int connectionType, HttpResponseCallbackInternal callback);
    public native void doGetNative(String address, int connectionType, HttpResponseCallbackInternal callback);
    public native void doPostNative(String address, String body, int connectionType, HttpResponseCallbackInternal callback);
    public native void doDeleteNative(String address, int connectionType, HttpResponseCallbackInternal callback);

    /**
     * A non-static inner class, so each wrapper also holds a reference to the client that created
     * it.
     */
    public class HttpResponseCallbackInternal {
        public HttpResponseCallback cb;

        public HttpResponseCallbackInternal(HttpResponseCallback cb) {
            this.cb = cb;
        }

        /**
         * Called with the raw body and status code, which are packed into an HttpResponse before
         * being passed on.
         */
        public void onFinished(String body, int responseCode) {
            BridgeHttpClient.HttpResponse httpResponse = new BridgeHttpClient.HttpResponse(body, responseCode);
            cb.onFinished(httpResponse);
        }

        public void onBridgeError(int errorReturnCodeAsInt) {
            // ReturnCode.fromValue maps the native integer error code to the enum the caller's
            // callback expects.
            cb.onBridgeError(ReturnCode.fromValue(errorReturnCodeAsInt));
        }
    }
}
