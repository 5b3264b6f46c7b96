/*
 * One-letter forwarders to df.Intrinsics, so each check here behaves exactly like its longer-named
 * counterpart there.
 */
package df;

/**
 * Obfuscated name of kotlin.jvm.internal.Intrinsics (see df.Intrinsics): f = checkNotNullParameter,
 * e = checkNotNullExpressionValue, m = throwUninitializedPropertyAccessException, c = checkNotNull,
 * a = areEqual.
 */
public final class h_2 {
    private h_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Never returns normally; the call always ends in an exception that names propertyName.
     */
    public static void m(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Null-safe equality; a(null, null) is true.
     */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
