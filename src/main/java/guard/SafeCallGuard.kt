package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield under the name the login button's click code uses. */
object SafeCallGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)

    /** Whether code of o (a class or object) is switched off after an earlier crash. */
    @JvmStatic
    fun isDisabled(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    /** Hands a crash of o's code to the crash shield. */
    @JvmStatic
    fun report(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
