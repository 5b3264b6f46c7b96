package app.selsano

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity
import df.r_2
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Editor listener that validates the new DSS name, shows progress, sends the change to the repository,
 * and handles success or error with localized messages.
 */
class DeviceNameEditorListener(
    private val activity: SelsaNoDetailActivity,
    private val device: Device,
) : TextView.OnEditorActionListener {

    /**
     * Handle the keyboard send action on the device-name editor and trigger sync if valid.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the action; any other action id returns false so the default
        // editor handling still runs.
        var handled = false
        // Only handle IME_ACTION_SEND.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            handled = true

            // Strip trailing whitespace.
            val trailing = Pattern.compile("\\s++$")
            var name = activity.binding.editTextName.text.toString()
            val matcher = trailing.matcher(name)
            name = matcher.replaceFirst("")
            // A name that is empty after trimming, or equal to the current description, is
            // rejected before any repository call.
            when {
                // Validate empty and identical names.
                name.isEmpty() -> {
                    activity.binding.textInputLayoutName.isErrorEnabled = true
                    activity.binding.textInputLayoutName.error = activity.getString(R.string.dss_name_longer)
                }

                name == device.description -> {
                    activity.binding.textInputLayoutName.isErrorEnabled = true
                    activity.binding.textInputLayoutName.error = activity.getString(R.string.error_same_name)
                }

                else -> {
                    // Clear error state and show progress dialog.
                    activity.binding.textInputLayoutName.isErrorEnabled = false
                    activity.binding.textInputLayoutName.error = null

                    // Both callbacks dismiss this dialog, so it closes whether the request
                    // succeeds or fails.
                    activity.showProgressDialog(activity.getString(R.string.sending))
                    // Send new device data to repository with success/error callbacks.
                    activity.deviceRepository.setDeviceData(
                        activity.deviceSerial,
                        name,

                        success = { updatedDevice ->
                            // Only the device's row is updated: replacing it would drop its microphones.
                            runBlocking { activity.deviceRepository.deviceDao.updateDevice(updatedDevice) }
                            // On success: dismiss the progress dialog on the main thread.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.dismissProgressDialog()
                            }
                        },

                        failure = { code: Int, errorMessage: String ->
                            // On error: dismiss progress, show error text, and show a dialog on the main thread.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.dismissProgressDialog()
                                activity.binding.textInputLayoutName.isErrorEnabled = true
                                activity.binding.textInputLayoutName.error = activity.getString(R.string.error_changing_name)
                                // After a failed change, the field goes back to the device's
                                // previous description.
                                activity.binding.editTextName.setText(device.description)

                                // Code 602 shows the fixed no-internet text; any other code
                                // appends errorMessage to the connection-error text.
                                if (code == 602) {
                                    val title = activity.getString(R.string.no_internet_error)
                                    val desc = activity.getString(R.string.no_internet_error_text)
                                    r_2.b0(activity, title, desc)
                                } else {
                                    val title = activity.resources.getString(R.string.no_internet_error)
                                    val description = StringBuilder()
                                        .append(activity.resources.getString(R.string.connection_error))
                                        .append(errorMessage)
                                        .append("<font color=#B8B8B8></font>")
                                        .toString()
                                    r_2.b0(activity, title, description)
                                }
                            }
                        }
                    )
                }
            }
            // Hide the keyboard and clear focus after handling the action.
            activity.binding.editTextName.clearFocus()

            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                activity.window.decorView.rootView.windowToken, 0
            )
        }
        return handled
    }


}
