package runnables

import android.app.Activity
import android.app.Dialog

/**
 * Posted to the main looper as DialogRunnable(target, kind, payload). Kind 9 shows the payload
 * Dialog, unless the target activity is already finishing (showing it would leak the window).
 */
class DialogRunnable(private val target: Any?, private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                val activity = target as? Activity
                if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
                (payload as? Dialog)?.show()
            }
        }
    }
}
