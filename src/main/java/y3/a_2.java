package y3;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * com.facebook.internal.instrument.crashshield.CrashShieldHandler under its short name:
 * b(o) = isObjectCrashing(o), a(o, t) = handleThrowable(t, o).
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void a(Object o, Throwable t) {
        CrashShieldHandler.handleThrowable(t, o);
    }
}
