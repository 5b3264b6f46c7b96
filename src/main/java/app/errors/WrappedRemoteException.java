package app.errors;

/** A RemoteException from a remote service (the YouTube player), rethrown unchecked. */
public final class WrappedRemoteException extends RuntimeException {
    public WrappedRemoteException(Throwable cause) {
        super(cause);
    }
}
