/*
 * Holds the binder passed to it and returns that same binder from asBinder; it defines no calls of
 * its own.
 */
package app.auth.service;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy implements IInterface {
    public final IBinder remote;

    public AuthServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
