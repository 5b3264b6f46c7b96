/*
 * Creates the proxy API client by passing the context, looper, settings and both callbacks to
 * AuthServiceClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import app.auth.service.AuthServiceClient;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks serviceCallbacks, OnConnectionFailedListener subscriptionCallbacks) {
        // The options must be castable to NoProxyOptions, and any other options type throws
        // ClassCastException here.
        return new AuthServiceClient(context, looper, clientSettings, (NoProxyOptions) options, serviceCallbacks, subscriptionCallbacks);
    }
}
