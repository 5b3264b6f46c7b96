package activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

/**
 * Contract for starting an activity for a result: builds the intent to launch, converts the
 * returned data into the output type and may supply a result right away without launching.
 */
abstract class ActivityResultContract<I : Any?, O : Any?> {
    /**
     * Create the intent that is launched for the given input.
     *
     * @param context Context to be used to create the intent.
     * @param input   Input value of the launch.
     * @return Intent that will be launched.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Convert the returned intent and result code to the output type.
     *
     * @param intent     an Intent, which can return result data to the caller.
     * @param resultCode Integer result code returned by the launched activity.
     * @return Parsed output.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Provide a result that is already available, so that nothing needs to be launched.
     *
     * The default implementation always returns null.
     *
     * @param context Context to be used to create and validate the synchronous result
     * @param input   Input value of the launch.
     * @return the synchronous result if it is currently available, otherwise null.
     */
    open fun createSynchronousResult(
        context: ComponentActivity,
        input: I
    ): ResultValue<O>? = null

    /**
     * The cast is unchecked. Because of erasure, a wrong T shows up as a ClassCastException only
     * where value is used, not here.
     */
    class ResultValue<T>(value: Serializable) {
        /**
         * For example, ResultValue<Map<String, Boolean>>(emptyMap<String, Boolean>() as
         * Serializable) stores the map unchanged.
         */
        @Suppress("UNCHECKED_CAST")
        val value: T = value as T
    }
}
