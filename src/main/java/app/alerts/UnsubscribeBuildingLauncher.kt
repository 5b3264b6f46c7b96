/*
 * On viewModelScope, ends the busy state and pulses alertsState true then false to signal that the
 * unsubscribe is done.
 */
package app.alerts

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel
import kotlinx.coroutines.launch

class UnsubscribeBuildingLauncher(private val viewModel: PlacesDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            with(viewModel) {
                busy.value = false
                alertsState.value = true
                alertsState.value = false
            }
        }
    }
}
