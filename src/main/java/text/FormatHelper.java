package text;

import java.util.Arrays;

/**
 * Kotlin's String.format(format, *args) as R8 outlined it: the first count arguments are
 * formatted into the pattern; description is the expression text Kotlin's null check names.
 */
public final class FormatHelper {

    private FormatHelper() {
    }

    public static String format(Object[] args, int count, String format, String description) {
        String result = String.format(format, Arrays.copyOf(args, count));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, description);
        return result;
    }
}
