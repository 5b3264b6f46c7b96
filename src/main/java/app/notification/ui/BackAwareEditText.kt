package app.notification.ui

import android.content.Context
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

class BackAwareEditText(context: Context) : TextInputEditText(context, null) {
    var onBackPressHandler: (() -> Unit)? = null
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Releasing the back key while the keyboard is shown notifies the handler
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackPressHandler?.invoke()
            // Returning false lets the system go on handling back, so the keyboard still closes
            // after the handler runs.
            return false
        }
        // Other keys go through the default pre-IME handling, so the input method still receives them.
        return super.onKeyPreIme(keyCode, event)
    }
}
