/*
 * Binder interface with one call, deliverBundle, that sends a Bundle and gets back an int.
 * asInterface returns the local implementation when the binder is in the same process under the
 * matching descriptor, and otherwise wraps the binder in Proxy, which marshals the call into a
 * transaction. Remote failures come back through the reply parcel and are rethrown to the caller.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ReceiverService extends IInterface {
    int deliverBundle(Bundle bundle);

    public static abstract class Stub extends Binder implements ReceiverService {
        public static final int defaultFlags;

        static {
            defaultFlags = 0;
        }

        public static ReceiverService asInterface(IBinder iBinder) {
            // Looking up the local interface by descriptor lets a same-process caller skip
            // marshalling entirely.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverService)) {
                return new Proxy(iBinder);
            }
            return (ReceiverService) queryLocalInterface;
        }

        public static final class Proxy implements ReceiverService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // app.ipc.ReceiverService
            public final int deliverBundle(Bundle bundle) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                        // Writes 1 ahead of the bundle, the presence marker that AIDL-style
                        // receivers read before a parcelable argument.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                        // Transaction code 1 identifies deliverBundle; flags 0 makes the call
                        // synchronous, so it blocks until the other side replies.
                        if (!this.remote.transact(1, data, reply, 0)) {
                            int flags = ReceiverService.Stub.defaultFlags;
                        }
                        // readException rethrows any exception the remote side wrote into the
                        // reply, before the int result is read.
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any Throwable from the transaction or the reply, RuntimeExceptions included,
                    // reaches the caller as the same object, not wrapped.
                    throw sneakyThrow(thrown);
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            // Rethrows checked exceptions such as RemoteException without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
