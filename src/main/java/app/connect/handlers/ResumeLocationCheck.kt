/*
 * Restarts recording only when sound is enabled and dark theme is off, e.g. sound on with dark
 * theme on skips it; the text input is hidden in every case.
 */
package app.connect.handlers

import com.lanritia.visualfy.ui.connect.ConnectActivity

internal class ResumeLocationCheck(private val activity: ConnectActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val shouldResume = viewModel.isSoundEnabled && !viewModel.isDarkTheme
        if (shouldResume) activity.startRecording()
        activity.hideTextInput()
    }
}
