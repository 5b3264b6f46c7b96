/*
 * Wraps a (code, message) failure callback and forwards each call unchanged.
 */
package com.lanritia.visualfy.repositories

private class EnableAlertFailureHandler(private val failure: (Int, String) -> Unit) : (Int, String) -> Unit {
    override fun invoke(code: Int, errorMessage: String) {
        failure(code, errorMessage)
    }
}
