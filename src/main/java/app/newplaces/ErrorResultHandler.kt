/*
 * Reacts to the outcome of a call on the new-places screen. Success starts geofencing unless the
 * preference is already true, and a null preference counts as off. Any exception, resolvable or
 * not, turns off new-place alerts under the given tag.
 */
package app.newplaces

import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity
import app.injected.GeofenceManager
import com.google.android.gms.common.api.ResolvableApiException

class ErrorResultHandler(
    val activity: NewPlacesSubscriptionActivity,
    val tag: String
) : Function1<Exception?, Unit> {

    override fun invoke(exception: Exception?) {
        when (exception) {
            // No exception: the request succeeded
            null -> if (activity.viewModel.preferences.geofencingEnabled != true) {
                GeofenceManager.start(activity, null)
            }
            is ResolvableApiException -> {
                activity.viewModel.disableAlertsForNewPlaces(tag)
            }
            else -> {
                activity.viewModel.disableAlertsForNewPlaces(tag)
            }
        }
    }
}
