/*
 * Logs geofence fetch failures as an error, with their error code and message.
 */
package app.injected

import logging.Logger2

object GeofenceErrorLambda : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {
        Logger2.e("i-startGeofencingService", "Failed to get Geofences: $errorCode|$errorMessage", null)
    }
}
