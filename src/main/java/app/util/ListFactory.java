package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** kotlin.collections.listOf as the merged SDK runnables call it: a mutable list of the items. */
public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
