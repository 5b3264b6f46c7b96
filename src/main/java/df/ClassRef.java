package df;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Kotlin class references for Java callers (Reflection.getOrCreateKotlinClass, the `X::class` of Kotlin). */
public final class ClassRef {
    private ClassRef() {
    }

    public static KClass<?> of(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
