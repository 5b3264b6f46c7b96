package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield under the name the login button's click code uses. */
object SafeCallGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)

    /** isCrashing under the name the merged SDK runnables (app.tasks.DeferredTask, app.tasks2.TaskRunnable) use. */
    @JvmStatic
    fun isDisabled(o: Any): Boolean = isCrashing(o)

    /** handleThrowable under the name app.tasks2.TaskRunnable uses. */
    @JvmStatic
    fun handleError(o: Any, e: Throwable) = handleThrowable(o, e)

    /** Hands a crash of o's code to the crash shield. */
    @JvmStatic
    fun report(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
