package alerts;

/** Why a stored event was dropped before upload (the store's client metrics). */
public final class Messages {
    private Messages() {
    }

    public enum MessageType {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOAD,
        SERVER_ERROR
    }
}
