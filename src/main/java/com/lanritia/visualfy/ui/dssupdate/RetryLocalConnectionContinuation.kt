package com.lanritia.visualfy.ui.dssupdate

import kotlinx.coroutines.delay

/**
 * Reintento lanzado desde el manejador de obtención del dispositivo:
 * espera 2500 ms y vuelve a iniciar la conexión con el número de serie del dispositivo.
 */
internal class RetryLocalConnectionContinuation(
    private val activity: DssUpdateActivity
) {

    suspend fun run() {
        // The wait suspends instead of blocking. If the coroutine is cancelled during the 2500 ms,
        // the retry never starts.
        delay(2500)

        activity.sendUpdateCommand()
    }
}
