package df;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Obfuscated name of kotlin.jvm.internal.Reflection for Java callers: a(cls) = getOrCreateKotlinClass (see df.ClassRef). */
public final class p {
    private p() {
    }

    public static KClass<?> a(Class<?> type) {
        return ClassRef.of(type);
    }
}
