/*
 * After waiting fifteen seconds, switches the body view to its third child and makes the status
 * view the action bar with the unlinked toolbar.
 */
package app.mivofen

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.mivofen.MivoFenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class UnregisterLaunchAction(private val activity: MivoFenActivity) : Function0<Unit> {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The wait runs in the lifecycle scope, so if the activity is destroyed first, the
            // view changes never run.
            delay(15000)
            activity.binding.body.displayedChild = 2
            activity.setSupportActionBar(activity.binding.status as Toolbar)
            activity.setupToolbar("DSS_UNLINKED", R.layout.toolbar, null)
        }
    }
}
