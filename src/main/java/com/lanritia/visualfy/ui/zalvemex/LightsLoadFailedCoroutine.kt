/*
 * Sets stage 1, the same stage getLights uses without a bridge.
 */
package com.lanritia.visualfy.ui.zalvemex

fun lightsLoadFailedCoroutine(viewModel: ZalveMexViewModel) {
    viewModel.stage.value = 1
}
