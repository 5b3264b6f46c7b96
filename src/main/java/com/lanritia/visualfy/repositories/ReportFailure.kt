/*
 * Forwards code and desc unchanged to failure and returns its result.
 */
package com.lanritia.visualfy.repositories

internal fun reportFailure(
    failure: (Int, String) -> Unit,
    code: Int,
    desc: String
) = failure(code, desc)
