/*
 * Delivers a stored error code and message to a DeviceSyncCallback when run, so the error report
 * can be handed to a thread or executor and delivered later. Both branches of run make the same
 * onError call, so the kind value does not change what happens.
 */
package app.alerts2;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceErrorRunnable implements Runnable {
    public final int errorCode;
    public final String errorMessage;
    public final DeviceSyncCallback deviceGetHandler;
    /**
     * Picks a branch in run; any int gives the same result because the two branches are identical.
     */
    public final int kind;

    public DeviceErrorRunnable(
            DeviceSyncCallback SyncGetHandler, int errorCode,
            String errorMessage, int kind
    ) {
        this.kind = kind;
        this.deviceGetHandler = SyncGetHandler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceSyncCallback handler = this.deviceGetHandler;
                int code = this.errorCode;
                String message = this.errorMessage;
                // These checks throw before onError if the handler or message was null at
                // construction, so a null fails here rather than inside the callback.
                Intrinsics.checkNotNullParameter(handler, "$deviceGetHandler");
                Intrinsics.checkNotNullParameter(message, "$errorMessage");
                handler.onError(code, message);
                return;
            default:
                DeviceSyncCallback handler2 = this.deviceGetHandler;
                int code2 = this.errorCode;
                String message2 = this.errorMessage;
                Intrinsics.checkNotNullParameter(handler2, "$deviceGetHandler");
                Intrinsics.checkNotNullParameter(message2, "$errorMessage");
                handler2.onError(code2, message2);
                return;
        }
    }
}
