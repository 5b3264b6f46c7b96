/*
 * Sends a Hue light alert through the bridge held by the repository and then settles the affected
 * lights. sendAlertCommand launches one coroutine that reads the light states, sets the alert on
 * the listed lights with the alert's color and duration, and then, for a non-persistent alert,
 * restores each listed light that was on to its earlier color, or, for a persistent one, switches
 * all listed lights on.
 */
package app.hue.alert

import app.injected.VhueBridgeCallback
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.vhue.VhueLight
import com.lanritia.visualfy.repositories.HueBridgeRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.google.gson.Gson
import logging.Logger2.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garmero.LightManager

class HueAlertSender(
    @ExternalScope
    val externalScope : CoroutineScope,
    val gson : Gson,
    val hueBridgeRepository: HueBridgeRepository,
    val lightManager: LightManager
) {

    /**
     * Stops sends from overlapping: it is set before the launch and cleared in finally, so a light
     * call that throws does not leave it stuck at true.
     */
    var sending = false

    fun sendAlertCommand(alert : Alert<*>) {
        // Joins the ids with commas, e.g. ids 3 and 5 give "3,5".
        val lightsUp = alert.zalveMex.joinToString(separator = ",", transform = { it.id })

        // A call made while a send is running, or when there is no bridge, is dropped rather than
        // queued.
        if (!sending) {
            val bridge = hueBridgeRepository.hueBridge
            if (bridge != null) {
                sending = true
                externalScope.launch {
                    try {
                    var lights = arrayOf<VhueLight>()

                    // The states are read before the alert is set, so the stored colors are the
                    // ones from before the alert; a failure is only logged and leaves the array
                    // empty, so then nothing is restored.
                    lightManager.getLights(VhueBridgeCallback(bridge.ip, bridge.username, { data -> lights = gson.fromJson(data, Array<VhueLight>::class.java) }, {logError(HueAlertSender::class.java.name + "-sendAlertCommand", it.description, null)}))

                    lightManager.setAlert("", lightsUp, -1.0, -1L, alert.color, alert.duration.toLong(), VhueBridgeCallback(bridge.ip, bridge.username, {}, {}))

                    if (!alert.persistent) {
                        // Put the alerted lights that were on back to their own color
                        val lightList = mutableListOf<VhueLight>()

                        // Only lights that are both in the alert and switched on are restored;
                        // lights that were off are not touched here.
                        lights.forEach { vhueLight ->
                            if (alert.zalveMex.find { it.id == vhueLight.id } != null) {
                                if (vhueLight.configuration.on) {
                                    lightList.add(vhueLight)
                                }
                            }
                        }

                        lightList.forEach {
                            lightManager.setLights(it.id, true, -1.0, -1L, it.configuration.color, "", VhueBridgeCallback(bridge.ip, bridge.username, {}, {}))
                        }
                    } else {
                        lightManager.turnLights(lightsUp, true, VhueBridgeCallback(bridge.ip, bridge.username, {}, {}))
                    }

                    } finally {
                        sending = false
                    }
                }
            }
        }
    }
}
