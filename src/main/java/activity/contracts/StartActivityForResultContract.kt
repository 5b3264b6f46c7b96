package activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * Launches the given intent unchanged and wraps the returned intent and result code
 * in an [ActivityResult].
 */
class StartActivityForResultContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The input intent is launched as-is, with nothing added.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    /**
     * The result code is not checked, so cancelled results are returned too.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult =
        ActivityResult(resultCode, intent)
}
