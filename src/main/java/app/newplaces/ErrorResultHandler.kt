package app.newplaces

import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity
import app.injected.GeofenceManager
import z7.h_2

class ErrorResultHandler(
    val activity: NewPlacesSubscriptionActivity,
    val tag: String
) : Function1<Exception?, Unit> {

    override fun invoke(exception: Exception?) {
        // An h_2 and any other exception are handled alike: alerts for the tag are disabled.
        when (exception) {
            // No exception: the request succeeded
            null -> if (activity.viewModel.preferences.isGeofencingEnabled() != true) {
                // != true also starts geofencing when the flag is null.
                GeofenceManager.start(activity, null)
            }
            is h_2 -> {
                activity.viewModel.disableAlertsForNewPlaces(tag)
            }
            else -> {
                activity.viewModel.disableAlertsForNewPlaces(tag)
            }
        }
    }
}
