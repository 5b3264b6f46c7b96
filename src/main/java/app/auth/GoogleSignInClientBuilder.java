package app.auth;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ServiceApi;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import common.ClientSettings;

import signin.SignInClient;

public final class GoogleSignInClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client createClient(Context context, Looper looper, ClientSettings clientSettings, ServiceApi.Options options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // Options must be GoogleSignInOptions or null; any other type fails the cast, and the
        // object goes straight to SignInClient.
        return new SignInClient(context, looper, clientSettings, (GoogleSignInOptions) options, connectionCallbacks, connectionFailedListener);
    }
}
