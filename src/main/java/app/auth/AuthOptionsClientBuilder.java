/*
 * Builds the connection client for the deprecated auth options API by passing every construction
 * argument unchanged to AuthOptionsClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ServiceApi;

import authclient.AuthOptionsClient;

import common.ClientSettings;

public final class AuthOptionsClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client createClient(Context context, Looper looper, ClientSettings clientSettings, ServiceApi.Options options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // The cast requires the options to be a GoogleSignInApi.AuthOptions, and any other Options
        // object throws ClassCastException here.
        return new AuthOptionsClient(context, looper, clientSettings, (GoogleSignInApi.AuthOptions) options, connectionCallbacks, connectionFailedListener);
    }
}
