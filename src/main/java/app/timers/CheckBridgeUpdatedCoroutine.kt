/*
 * Asks the bridge manager whether the stored Hue bridge supports V2, passing its ip and username,
 * and posts the answer to the timers view model's loading state; a failure is only logged.
 */
package app.timers

import androidx.lifecycle.viewModelScope
import app.injected.VhueBridgeCallback
import logging.Logger2
import com.lanritia.visualfy.ui.timers.TimersViewModel
import kotlinx.coroutines.launch

fun checkBridgeUpdated(viewModel: TimersViewModel) {
    // Both ip and username are null when no bridge is stored.
    viewModel.bridgeManager.isV2Available(
        VhueBridgeCallback(
            viewModel.hueBridgeRepository.getHueBridge()?.ip,
            viewModel.hueBridgeRepository
                .getHueBridge()?.username,
            { updated ->
                viewModel
                    .viewModelScope.launch {
                        // Only the exact string "true" posts true; any other reply posts false.
                        viewModel.mutableLoading.postValue(updated == "true")
                    }
            },
            {
                Logger2.logError(
                    TimersViewModel::class.java.name + "-isBridgeUpdated",
                    it.description,
                    null
                )
            }
        )
    )
}
