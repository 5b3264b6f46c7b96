/*
 * Forwards device-list errors to DeviceCallbacks.handleError, switching onto the activity's UI
 * thread first.
 */
package app.alerts2

internal class DevicesErrorForwarder(
    private val startup: StartupRepositories,
    private val callbacks: DeviceCallbacks,
) : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {
        startup.activity.runOnUiThread { callbacks.handleError(errorCode, errorMessage) }
    }
}
