/*
 * Passes error code and message unchanged to handleError on the calling thread.
 */
package app.alerts2

internal class ErrorCallbackAdapter(private val callbacks: DeviceCallbacks) : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {
        callbacks.handleError(errorCode, errorMessage)
    }
}
