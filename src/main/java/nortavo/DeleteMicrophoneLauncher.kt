/*
 * A no-argument function object that waits ten seconds, then shows child 1 of the second flipper
 * and installs the second toolbar. It runs on the activity's lifecycleScope, so destroying the
 * activity cancels it.
 */
package nortavo

import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.nortavo.NortaVoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeleteMicrophoneLauncher(private val activity: NortaVoActivity):()->Unit {

    override fun invoke() {
        activity.lifecycleScope.launch {
            delay(10000)
            activity.binding.flipperTwo.displayedChild = 1
            activity.setSupportActionBar(activity.binding.toolbarTwo)
            activity.setupActionBar("MICRO_UNLINKED", R.layout.toolbar, null)
        }
    }
}
