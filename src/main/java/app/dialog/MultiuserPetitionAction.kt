/*
 * Closes the progress dialog, switches the view flipper to child 5, installs the toolbar as the
 * action bar and sets it up under the MULTIUSER_PETITION key.
 */
package app.dialog

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity

class MultiuserPetitionAction(private val activity: DssRegisterStep1Activity) :
    () -> Unit by {

    activity.dismissProgressDialog()
    activity.binding.viewFlipper.displayedChild = 5
    activity.setSupportActionBar(activity.binding.toolbar)
    activity.setupActionBar("MULTIUSER_PETITION", R.layout.toolbar, null)
}
