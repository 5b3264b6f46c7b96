/*
 * Asks the bridge manager whether the stored Hue bridge supports V2 and publishes the answer as a
 * boolean in alertResults, while failures are only logged.
 */
package app.zalvemex

import androidx.lifecycle.viewModelScope
import app.injected.VhueBridgeCallback
import logging.Logger2
import com.lanritia.visualfy.ui.zalvemex.ZalveMexViewModel
import com.lanritia.visualfy.ui.timers.TimersViewModel
import kotlinx.coroutines.launch

fun ZalveMexViewModel.isBridgeUpdated() {
    // The IP and username become null when the repository returns no bridge, and they are passed
    // on unchanged.
    bridgeManager.isV2Available(VhueBridgeCallback(
            hueBridgeRepository.getHueBridge()?.ip,
            hueBridgeRepository.getHueBridge()?.username,
            { supported ->
                viewModelScope.launch {
                    // Only the exact string "true" gives true, and any other reply gives false.
                    alertResults.value = supported == "true"
                }
            },
            {
                Logger2.logError(TimersViewModel::class.java.name + "-" + "isBridgeUpdated", it.description, null)
            }))
}
