package com.lanritia.visualfy.repositories

// Forwards an error code and message to the caller's failure callback.
internal class SetDeviceDataFailure(
    private val failure: (Int, String) -> Unit
) : (Int, String) -> Unit {
    /**
     * Passes the code and message through unchanged, adding no handling of its own.
     */
    override fun invoke(
        code: Int,
        errorMessage: String,
    ) {
        failure(code, errorMessage)
    }
}
