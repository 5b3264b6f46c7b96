/*
 * Supplies the GmsClient base with what it asks for to reach an auth service: the start action,
 * service descriptor, minimum version and request extras. It also wraps the binder it receives in
 * an AuthServiceProxy. requiresSignIn works out from the client settings whether a signed-in
 * account is needed.
 */
package app.auth.service;

import app.auth.NoProxyOptions;
import app.auth.ProxyApi;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.zab;

public final class AuthServiceClient extends GmsClient {
    /**
     * Returned as-is every time extras are requested, so changes made to it carry over to later
     * requests.
     */
    public final Bundle arguments;

    public AuthServiceClient(Context context, Looper looper, ClientSettings clientSettings, NoProxyOptions locale, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.arguments = locale == null ? new Bundle() : new Bundle((Bundle) null);
    }

    /**
     * True only when the settings' account has a non-empty name, no entry exists for
     * ProxyApi.proxyApi, and the required scopes are non-empty; otherwise false.
     */
    @Override
    public boolean requiresSignIn() {
        ClientSettings clientSettings = getClientSettings();
        Account account = clientSettings.getAccount();
        // TextUtils.isEmpty counts null as empty, so a missing account and a blank name both fall
        // through to false.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            Api proxyApi = ProxyApi.proxyApi;
            zab clientSetting = (zab) clientSettings.zad().get(proxyApi);
            if (clientSetting != null) {
                throw null;
            } else if (!clientSettings.getRequiredScopes().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null binder gives null, a local object that is already an AuthServiceProxy is reused, and
     * anything else is wrapped in a new proxy.
     */
    @Override
    public IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Keep this literal identical to the one getServiceDescriptor returns.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if (queryLocalInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) queryLocalInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public Bundle getGetServiceRequestExtraArgs() {
        return this.arguments;
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
