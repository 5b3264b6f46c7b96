/*
 * Adapts a code-and-message callback, passing every invoke call straight through unchanged.
 */
package com.lanritia.visualfy.repositories

internal class ShareIdFailure(val failure: (Int, String) -> Unit) : (Int, String) -> Unit {

    override fun invoke(i: Int, errorMessage: String) {
        failure(i, errorMessage)
    }
}
