/*
 * Implements the permission-request contract. createIntent packs the requested permission names
 * into an intent extra, createSynchronousResult returns a result without launching when nothing
 * needs asking, and parseResult turns the returned names and grant codes into a map. Per the base
 * contract, a null synchronous result means the intent has to be launched, and its returned intent
 * and result code then go to parseResult.
 */
package activity.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import java.io.Serializable

class RequestPermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    /**
     * Create an intent for requesting given permissions.
     */
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    /**
     * Get the synchronous result of whether a given set of permissions has been granted
     */
    override fun createSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ResultValue<Map<String, Boolean>>? {
        // An empty request needs no launch and yields an empty map.
        if (input.isEmpty()) {
            return ResultValue(emptyMap<String, Boolean>() as Serializable)
        }
        // This is true only if every permission is already granted, and it stops at the first one
        // that is not.
        val allPermissionsGranted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
        }
        // If any permission is missing, null signals that the request must be launched. If all are
        // granted, each name maps to true.
        return if (allPermissionsGranted) {
            ResultValue(input.associateWith { true } as Serializable)
        } else {
            null
        }
    }

    /**
     * Convert the returned result into a map from each requested permission to whether it was granted
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled or failed result, or one without data, gives an empty map rather than an
        // error.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        return if (grantResults == null || permissions == null) {
            emptyMap()
        } else {
            val results: MutableList<Boolean> = ArrayList(grantResults.size)
            for (grantResult in grantResults) {
                results.add(grantResult == PackageManager.PERMISSION_GRANTED)
            }
            // zip pairs names with grant flags by position and stops at the shorter list, and
            // toMap keeps the last value for a duplicate name. For example, names [A, B] with
            // results [GRANTED, DENIED] give {A=true, B=false}.
            permissions.filterNotNull().zip(results).toMap()
        }
    }
}
