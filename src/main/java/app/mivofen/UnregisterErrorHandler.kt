/*
 * Answers a failure callback on the Main dispatcher by setting the given code as the activity
 * result and finishing the activity; the message is ignored.
 */
package app.mivofen

import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.ui.mivofen.MivoFenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UnregisterErrorHandler(private val activity: MivoFenActivity) : Function2<Int, String, Unit> {
    override fun invoke(resultCode: Int, message: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.setResult(resultCode)
            activity.finish()
        }
    }
}
