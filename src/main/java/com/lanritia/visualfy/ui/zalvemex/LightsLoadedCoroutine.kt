/*
 * After the lights load, it pulses saved true then false and sets stage 3.
 */
package com.lanritia.visualfy.ui.zalvemex

fun lightsLoadedCoroutine(viewModel: ZalveMexViewModel) {
    viewModel.saved.value = true
    viewModel.saved.value = false
    viewModel.stage.value = 3
}
