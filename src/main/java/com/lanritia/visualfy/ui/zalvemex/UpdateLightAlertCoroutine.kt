package com.lanritia.visualfy.ui.zalvemex

/**
 * Pulses saved true then false, so observers see each success.
 */
fun updateLightAlertCoroutine(viewModel: ZalveMexViewModel) {
    viewModel.saved.value = true
    viewModel.saved.value = false
}
