package app.auth.service;

import a8.k_2;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import app.gms.parcel.g_2;
import app.gms.parcel.v_2;

/**
 * Client for the Play services auth service, bound through the START action and the IAuthService
 * descriptor.
 */
public final class AuthServiceClient extends g_2 {
    public final Bundle arguments;

    public AuthServiceClient(Context context, Looper looper, c8.d_2 clientSettings, u7.c_2 locale, a8.d_2 connectionCallbacks, k_2 onConnectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.arguments = locale == null ? new Bundle() : new Bundle((Bundle) null);
    }

    @Override
    public boolean l() {
        c8.d_2 clientSettings = this.y;
        Account account = clientSettings.a;
        // Returns true only with a named account, no proxy-API setting and a non-empty b. A
        // present proxy setting throws instead.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            z7.a_2 proxyApi = u7.b_2.a;
            v_2 clientSetting = (v_2) clientSettings.d.get(proxyApi);
            if (clientSetting != null) {
                throw null;
            } else if (!clientSettings.b.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IInterface m(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        // A same-process binder can return its own interface, which is reused as is. Otherwise the
        // binder is wrapped in a new proxy.
        if (queryLocalInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) queryLocalInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override
    public int d() {
        return 12451000;
    }

    @Override
    public Bundle r() {
        return this.arguments;
    }

    @Override
    public String u() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public String v() {
        return "com.google.android.gms.auth.service.START";
    }
}
