/*
 * Success callback for the bridge's light request: it parses the JSON array, replaces the view
 * model's lights, then sets stage 3 on the main thread.
 */
package com.lanritia.visualfy.ui.zalvemex

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.vhue.VhueLight
import kotlinx.coroutines.launch

class LightsResponseHandler(private val viewModel: ZalveMexViewModel): (String) -> Unit {
    override fun invoke(response: String) {
        viewModel.jsonParser.fromJson(response, Array<VhueLight>::class.java).run {
            // Clearing first keeps a reload from duplicating the lights.
            viewModel.lights.clear()
            viewModel.lights.addAll(this.map { HueLight(it.id, "", it.name, it.configuration.temperature > 0) })
            viewModel.viewModelScope.launch { lightsLoadedCoroutine(viewModel) }
        }
    }
}
