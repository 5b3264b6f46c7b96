/*
 * Handles one dialog button for the places screen. Type 0 starts restorePlaces on the view model's
 * externalIoScope and clears restoreDialogShown. Any other type opens this app's system settings
 * through the fragment's launcher.
 */
package places2

import android.content.DialogInterface
import com.lanritia.visualfy.ui.MainActivity
import kotlinx.coroutines.launch
import launchers.LauncherExtensions.openAppSettings

class RestoreOrSettingsClickListener(
    private val placesFragment: PlacesFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                val viewModel = placesFragment.viewModel
                // The restore runs asynchronously in that scope, so the flag below is cleared
                // before the restore finishes.
                viewModel.externalIoScope.launch {
                    viewModel.restorePlaces(
                        fromSettings = false,
                        fromPlacesFragment = true
                    )
                }
                with((placesFragment.activity as MainActivity)) {
                    restoreDialogShown = false
                }
            }
            else -> {
                placesFragment.appSettingsLauncher.openAppSettings(
                    placesFragment.requireActivity().packageName
                )
            }
        }
    }
}
