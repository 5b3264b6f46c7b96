/*
 * Error callback for the bridge's light request: it logs the error description, then sets stage 1
 * through viewModelScope, which runs the stage write on the main thread.
 */
package com.lanritia.visualfy.ui.zalvemex

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.vhue.VhueError
import kotlinx.coroutines.launch
import logging.Logger2

class LightsErrorHandler(private val viewModel: ZalveMexViewModel): (VhueError) -> Unit {
    override fun invoke(error: VhueError) {
        Logger2.logError("${ZalveMexViewModel::class.java.name}-getLights", error.description, null)
        viewModel.viewModelScope.launch { lightsLoadFailedCoroutine(viewModel) }
    }
}
