package app.injected

import hb.Logger

object GeofenceErrorLambda : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {
        // Code and message are joined by '|'; no throwable is passed, so no stack trace.
        Logger.e("i-startGeofencingService", "Failed to get Geofences: $errorCode|$errorMessage", null)
    }
}
