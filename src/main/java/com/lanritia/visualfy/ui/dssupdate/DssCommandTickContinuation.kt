package com.lanritia.visualfy.ui.dssupdate

/**
 * Bloque lanzado desde DssCommandTimerTask.run: muestra el error de la actualización.
 */
internal class DssCommandTickContinuation(
    private val activity: DssUpdateActivity
) {

    /**
     * Only forwards to the activity's error display; it is called from the timer task.
     */
    fun run() {
        activity.DssCommandTimerTask().showUpdateError(activity)
    }
}
