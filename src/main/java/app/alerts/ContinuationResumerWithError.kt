/*
 * Used as an error callback, it resumes the coroutine normally and discards the code and the
 * message.
 */
package app.alerts

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContinuationResumerWithError(private val continuation: CancellableContinuation<Unit>) :
    (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        continuation.resume(Unit)
    }
}
