/*
 * Handles one dialog button for the places screen. Type 0 erases the saved places and clears
 * MainActivity's restoreDialogShown flag, and any other type reloads places through the view
 * model.
 */
package places2

import android.content.DialogInterface
import com.lanritia.visualfy.ui.MainActivity

class ClearOrRefreshClickListener(
    private val placesFragment: PlacesFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                // Declining the restore drops the saved places
                placesFragment.viewModel.preferences.savePlaces(emptyList())
                with((placesFragment.activity as MainActivity)) {
                    // Clearing the flag lets PlacesRestoreCheck offer the restore dialog again
                    // later.
                    restoreDialogShown = false
                }
            }
            else -> {
                placesFragment.viewModel.loadPlaces()
            }
        }
    }
}
