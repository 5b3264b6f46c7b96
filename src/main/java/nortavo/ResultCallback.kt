/*
 * A (result, tag) function object that sets the activity's result code and finishes it on its
 * lifecycleScope; the tag is ignored.
 */
package nortavo

import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.ui.nortavo.NortaVoActivity
import kotlinx.coroutines.launch

class ResultCallback(private val activity: NortaVoActivity): (Int, String) -> Unit {

    override fun invoke(result: Int, tag: String) {
        activity.lifecycleScope.launch {
            activity.setResult(result)
            activity.finish()
        }
    }

}
