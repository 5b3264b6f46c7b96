package transport;

import encoding.PayloadEncoding;

/** An event payload: its encoding and bytes. */
public final class PayloadBytes {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public PayloadBytes(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
