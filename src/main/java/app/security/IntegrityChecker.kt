/*
 * Runs the Facebook SDK's on-device model for the integrity-detection task on a text and reports
 * whether its first label differs from "none". Every failure goes to the SDK's crash-shield
 * handler instead of propagating.
 */
package app.security

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object IntegrityChecker {

    @JvmField
    var debugFlag: Boolean = false

    @JvmField
    var tamperFlag: Boolean = false

    fun detectTampering(context: String): Boolean {
        // Once the crash shield has flagged this object, each call returns false without running
        // the model.
        if (CrashShieldHandler.isObjectCrashing(this)) return false
        return try {
            // Stays null when the guard is locked or the prediction fails
            var tamper: String? = null
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    val bcpEmpty = FloatArray(30) { 0f }
                    val bcpContext = arrayOf(context)
                    val c = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(bcpEmpty),
                        bcpContext
                    )
                    // A null prediction array counts as the label "none", so it yields false.
                    tamper = c?.get(0) ?: "none"
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, this)
                }
            }
            "none" != tamper
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            false
        }
    }
}
