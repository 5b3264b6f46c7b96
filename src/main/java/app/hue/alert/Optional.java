package app.hue.alert;

import java.util.Objects;

/**
 * Holds a value that may be absent.
 * @param <T> the type of the value.
 */
public final class Optional<T> {
    /**
     * The held value, null when empty.
     */
    public final T value;

    /**
     * Create an empty optional.
     */
    public Optional() {
        // Only this constructor leaves value null.
        super();
        this.value = null;
    }

    /**
     * Create an optional with data.
     * @param value the data value, must not be null.
     */
    public Optional(T value) {
        super();
        // Fails fast on null, so a null value always means empty and never a stored null.
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * Consumer of a held value.
     * @param <T> the type of the consumed value.
     */
    public interface Consumer<T> {
        void apply(T data);
    }
}
