/*
 * Resumes the suspended coroutine with Unit on any error and discards the status code and message.
 */
package app.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnErrorCallback(
    private val continuation: Continuation<Unit>
) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, errorMessage: String) {
        continuation.resume(Unit)
    }
}
