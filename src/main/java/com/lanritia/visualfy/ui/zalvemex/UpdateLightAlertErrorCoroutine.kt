package com.lanritia.visualfy.ui.zalvemex

/**
 * Pulses saved, emits the error pair, then sets errors to null so the error isn't delivered again.
 */
fun updateLightAlertErrorCoroutine(viewModel: ZalveMexViewModel, errorCode: Int, errorMessage: String) {
    viewModel.saved.value = true
    viewModel.saved.value = false
    viewModel.errors.value = Pair(errorCode, errorMessage)
    viewModel.errors.value = null
}
