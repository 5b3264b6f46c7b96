package app.zalvemex

import androidx.lifecycle.lifecycleScope
import app.dss.BridgeResponse
import app.request.ActivityRequestCallback
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Applies the bridge's per-light color reply, then refreshes the light list.
 */
class LightColorCallback(
        @JvmField
        val activity2: ZalveMexHomeActivity) : ActivityRequestCallback(activity2) {

    override fun onEvent(response: BridgeResponse) {
        if (response.microphones != null) {
            val it = activity2.zalveMex.size
            var i = 0
            while (i < it) {
                // A light is color only if the reply has an entry at its index, the reply is
                // valid, and that entry parses above zero; otherwise it is white.
                val isColor = i < response
                        .microphones!!.size && !ZalveMexHomeActivity.isEmptyOrInvalidResponse(activity2, response) &&
                        response.microphones!![i].toInt() > 0
                activity2.zalveMex[i].isColor = isColor
                ++i
            }
        }
        updateView()
    }

    override fun onIndexChanged(index: Int) {
        updateView()
    }

    private fun updateView() {
        // Runs on the main thread because the adapter and toolbar are touched.
        activity2.lifecycleScope.launch(Dispatchers.Main) {
            activity2.viewModel.loadAlert()
            val adapter = activity2.zalveMexAdapter
            adapter.lights.clear()
            adapter.lights.addAll(activity2.zalveMex)
            adapter.alert = activity2.alert
            adapter.notifyDataSetChanged()
            activity2.setSupportActionBar(activity2.binding.fourthToolbar)
            activity2.binding.contentFlipper.displayedChild = 3
            activity2.setupActionBar(null as String?, R.layout.toolbar, null)
            val viewModel = activity2.viewModel
            val device = viewModel.deviceRepository.getDevice(viewModel.alert.serial)
            if (device != null) {
                // Link every light the device does not know yet
                activity2.zalveMex.filter {
                    !device.hasHueLight(it.id)
                }.forEach {
                    val lightViewModel = activity2.viewModel
                    // Insert locally only after linking succeeds; link failures are ignored.
                    lightViewModel.hueLightRepository.linkHueLight(
                            it.serial,
                            it.id, {
                        lightViewModel.hueLightRepository.insertZalveMex(
                                listOf(it),
                                it.serial)
                    }, { _, _ -> })
                }
            }
        }
    }

}
