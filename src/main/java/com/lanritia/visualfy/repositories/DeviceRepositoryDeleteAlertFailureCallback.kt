/*
 * Returns a lambda that forwards each error code and message unchanged to failure.
 */
package com.lanritia.visualfy.repositories

internal fun deleteAlertFailureCallback(failure: (Int, String) -> Unit): (Int, String) -> Unit = { code, errorMessage ->
    failure(code, errorMessage)
}
