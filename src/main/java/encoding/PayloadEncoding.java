package encoding;

/** The encoding name stored with an event payload. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
