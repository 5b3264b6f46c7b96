package transport;

/** Where events go: the backend name and its extras. */
public final class TransportTarget {
    public final String backendName;
    public final byte[] extras;

    public TransportTarget(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }
}
