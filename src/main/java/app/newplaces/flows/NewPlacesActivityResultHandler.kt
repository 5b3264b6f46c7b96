package app.newplaces.flows

import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity
import com.google.android.gms.common.api.ResolvableApiException
import app.injected.GeofenceManager

/**
 * Completion handler: on success calls the geofence manager unless alerts are enabled,
 * on failure disables alerts reception for the query.
 *
 * @param activity The activity handling the result
 * @param query The query passed on failure
 */
class NewPlacesActivityResultHandler(private val activity: NewPlacesActivity, private val query:String):
    (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        // A null error means success.
        if(error==null)
        {
            // Comparing with != true also treats a null alertsEnabled as off, so geofences are
            // removed then too.
            if(activity.viewModel.preferences.geofencingEnabled!=true)
                activity.let { it ->
                    GeofenceManager.start(it,null)
                }
        }
        else
            if(error is ResolvableApiException) {
                // Network and other exceptions are handled alike: alerts reception is disabled for
                // the query.
                activity.viewModel.disableAlertsReception(query)
            }
            else
                activity.viewModel.disableAlertsReception(query)
    }
}
