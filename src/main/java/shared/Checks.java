package shared;

import java.util.Objects;

/** Null-safe checks for the merged callbacks. */
public final class Checks {
    private Checks() {
    }

    /** Whether a and b are equal, two nulls included. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
