package com.lanritia.visualfy.ui.dssupdate

import android.content.Context
import java.util.Timer

/**
 * Bloque lanzado desde sendUpdateCommand al conectar con el DSS:
 * guarda el comando de actualización de firmware y arranca el temporizador de comandos.
 */
internal class SendUpdateCommandContinuation(
    private val activity: DssUpdateActivity
) {

    fun run() {
        activity.binding.flipper.displayedChild = 0
        activity.statusPollCount = 0

        activity.userDevice = activity.repository.getUserDevice(activity.deviceSerial)
        // The !! throws when getUserDevice finds no device for this serial.
        activity.targetFirmware = activity.userDevice!!.device.firmwareUpdate

        // The stored command takes the form "@update_firmware|new_firmware:<targetFirmware>". A
        // null targetFirmware is written as the text "null".
        activity.getSharedPreferences("DSSCOMMAND", Context.MODE_PRIVATE)
            .edit()
            .putString("command", "@update_firmware|new_firmware:${activity.targetFirmware}")
            .apply()

        val task = activity.DssCommandTimerTask()
        // Existing polling is stopped before pollTimer is replaced.
        activity.cancelPolling()
        activity.pollTimer = Timer("DSS_COMMAND_TIMER")
        // The first tick comes after 2500 ms, then one every 2500 ms. At a fixed rate, late ticks
        // run back to back to catch up.
        activity.pollTimer!!.scheduleAtFixedRate(task, 2500L, 2500L)
    }
}
