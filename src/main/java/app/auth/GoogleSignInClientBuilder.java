/*
 * Creates the sign-in client for googleSignInApi and forwards the context, looper, settings and
 * both callbacks unchanged.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.auth.api.signin.internal.zbe;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options arrive as Object, and the cast requires GoogleSignInOptions, so any other
        // type throws ClassCastException before the client is constructed.
        return new zbe(context, looper, clientSettings, (GoogleSignInOptions) options, connectionCallbacks, connectionFailedListener);
    }
}
