package strings;

/** R8's outlined string building. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** builder, then middle, then end, as one string. */
    public static String appendIntAndString(StringBuilder builder, Object middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
