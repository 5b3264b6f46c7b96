/*
 * Used as a plain callback, it resumes a suspended coroutine with Unit.
 */
package app.alerts

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
