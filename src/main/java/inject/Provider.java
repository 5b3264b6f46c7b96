package inject;

/** Supplies a value on demand. */
public interface Provider {
    Object get();
}
