package places2

import android.app.Activity
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Result of checking the device location settings for the places list: satisfied (null) or not
 * resolvable, the list is loaded again; a resolvable problem shows the system dialog (request
 * code RESULT_FIRST_USER + 7), whose answer reloads the list later.
 */
class LocationSettingsCallback(private val fragment: PlacesFragment) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        if (e is ResolvableApiException && fragment.isAdded) {
            e.startResolutionForResult(fragment.requireActivity(), Activity.RESULT_FIRST_USER + 7)
        } else {
            fragment.viewModel.loadPlaces()
        }
    }
}
