package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield under the name the login button's click code uses. */
object SafeCallGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
