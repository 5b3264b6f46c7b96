/*
 * A callback taking an optional exception that may offer to restore saved places. It does so only
 * when there was no error, full location access is granted, location is enabled and saved places
 * exist. MainActivity's restoreDialogShown flag limits this to one dialog at a time, and the two
 * button listeners clear it again.
 */
package places2

import android.os.Handler
import android.os.Looper
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.MainActivity
import dialogs.DialogHelper
import app.hue.alert.PermissionChecks

class PlacesRestoreCheck(
    private val placesFragment: PlacesFragment
) : Function1<Exception?, Unit> {

    override fun invoke(ex: Exception?) {
        if (ex == null
            && PermissionChecks.hasFullLocationAccess(
                placesFragment.requireContext()
            )
            && placesFragment.viewModel.locationManager.isLocationEnabled
            && placesFragment.viewModel.preferences.getSavedPlaces().isNotEmpty()
        ) {
            // The flag is set before the dialog is built, so a repeated invoke does not stack a
            // second dialog. The cast fails if the fragment's activity is not a MainActivity.
            if (!(placesFragment.activity as MainActivity).restoreDialogShown) {
                (placesFragment.activity as MainActivity).restoreDialogShown = true

                val activity = placesFragment.requireActivity()
                DialogHelper.createDialog(
                    activity,
                    placesFragment.getString(R.string.places),
                    placesFragment.getString(R.string.message_confirmation_buildings_configuration_restore),
                    placesFragment.getString(R.string.accept),
                    null,
                    placesFragment.getString(R.string.cancel),
                    RestoreOrSettingsClickListener(placesFragment, 0),
                    null,
                    ClearOrRefreshClickListener(placesFragment, 0),
                    0,
                    null,
                    null,
                    false
                ).let { dialog ->
                    Handler(Looper.getMainLooper()).post {
                        // The show is posted to the main looper and skipped if the activity is
                        // finishing by the time the post runs.
                        if (!activity.isFinishing) dialog.show()
                    }
                }
            }
        }
    }
}
