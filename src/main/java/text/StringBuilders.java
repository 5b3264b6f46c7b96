/*
 * Returns a new StringBuilder already holding start, ready for appends.
 */
package text;

/** R8's outlined StringBuilder start. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
