package app.security

import ml.ModelPredictor
import shield.SafeCallGuard

object IntegrityChecker {

    @JvmField
    var debugFlag: Boolean = false

    @JvmField
    var tamperFlag: Boolean = false

    /**
     * Returns false at once when the guard is locked; otherwise true unless the model's first
     * label is exactly "none".
     */
    fun detectTampering(context: String): Boolean {
        if (SafeCallGuard.isLocked(this)) return false
        return try {
            // Stays null when the guard is locked or the prediction fails
            var tamper: String? = null
            if (!SafeCallGuard.isLocked(this)) {
                try {
                    val bcpEmpty = FloatArray(30) { 0f }
                    val bcpContext = arrayOf(context)
                    val c = ModelPredictor.predict(
                        ModelPredictor.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(bcpEmpty),
                        bcpContext
                    )
                    // A null result maps to "none", so an empty prediction reports no tampering.
                    tamper = c?.get(0) ?: "none"
                } catch (e: Throwable) {
                    SafeCallGuard.onException(this, e)
                }
            }
            "none" != tamper
        } catch (e: Throwable) {
            SafeCallGuard.onException(this, e)
            false
        }
    }
}
