package flows

import android.Manifest
import android.content.DialogInterface
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity

/**
 * Buttons of the new places screen's dialogs. Kind 0: the scanned place is already among the
 * user's places, so the screen closes. Kind 1: after the explanation, the contacts permission is
 * asked for (places may alert the user's contacts).
 */
class PlacesDialogListener(private val activity: NewPlacesActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.simplePermissionLauncher.launch(arrayOf(Manifest.permission.READ_CONTACTS))
        }
    }
}
