package util.throwables

import strategies.DefaultSuppressionStrategy
import strategies.SuppressionStrategy

import java.lang.reflect.Method

/** Adds suppressed throwables. */
open class ThrowableSuppressor {
    /** Creates the suppression strategy. */
    open fun createStrategy(): SuppressionStrategy {
        return DefaultSuppressionStrategy()
    }

    /** Add suppressed throwable. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // call addSuppressed via java reflection
        val addSuppressedMethod = AddSuppressedMethod.addSuppressedMethod
        // If no matching method was found, the throwable is dropped without being recorded.
        if (addSuppressedMethod != null) {
            // Errors thrown by addSuppressed itself reach the caller wrapped in
            // InvocationTargetException.
            addSuppressedMethod.invoke(cause, exception)
        }
    }

    /** Looks up Throwable's addSuppressed and getSuppressed methods by reflection. */
    object AddSuppressedMethod {
        /** The addSuppressed method. */
        @JvmField val addSuppressedMethod: Method? = findAddSuppressedMethod()

        /** Find addSuppressed method. */
        private fun findAddSuppressedMethod(): Method? {
            var addSuppressed: Method? = null
            // getMethods returns only public methods, including inherited ones. A match needs
            // exactly one Throwable parameter.
            for (method in Throwable::class.java.getMethods()) {
                if (method.getName() == "addSuppressed"
                    && method.getParameterTypes()?.size == 1
                    && method.getParameterTypes()?.getOrNull(0) == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
            // check getSuppressed exists
            var getSuppressed = false
            for (method in Throwable::class.java.getMethods()) {
                if (method.getName() == "getSuppressed") {
                    getSuppressed = true
                    break
                }
            }
            return addSuppressed
        }
    }
}
