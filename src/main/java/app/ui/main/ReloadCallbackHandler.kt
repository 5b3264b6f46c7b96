/*
 * Adapts an (Int, String) error callback so that it launches onDone in the view model's coroutine
 * scope. The status code and message are ignored.
 */
package app.ui.main

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.MainViewModel
import kotlinx.coroutines.launch

class ReloadCallbackHandler(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit
) : (Int, String) -> Unit {
    override fun invoke(statusCode: Int, errorMessage: String) {
        viewModel.viewModelScope.launch {
            onDone()
        }
    }
}
