/*
 * Handles the reply to a names request by giving each light in zalveMex the name at its index in
 * microphones, or a numbered default. Either path then starts the get_lights_color request with a
 * LightColorCallback, so a color pass always follows. An index change skips the reply and resets
 * every light to its numbered default name.
 */
package app.zalvemex

import app.dss.BridgeResponse
import app.dss.DeviceConnector
import app.request.ActivityRequestCallback
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity

class LightNameCallback(
        @JvmField
        val activity2: ZalveMexHomeActivity) : ActivityRequestCallback(activity2) {

    override fun onEvent(response: BridgeResponse) {
        if (response.microphones != null) {
            var i = 0
            val it = activity2.zalveMex.size
            while (i < it) {
                // Lights beyond the end of the reply get an empty string, which falls through to
                // the default name.
                val str = if (i < response
                                .microphones!!.size) response.microphones!![i] else ""
                val element = activity2.zalveMex[i]
                // Empty names and connection states fall back to a numbered name
                val string = if ((str != "") && str != "ALREADY_CONNECTED" && str != "NEED_CONNECT") str else String.format(
                        activity2.getString(R.string.bulb_name), i + 1)
                // The fallback passes i + 1 to the bulb_name format, so index 0 becomes number 1
                // and index 2 becomes 3.
                element.name = string
                i++
            }
        }
        // The color request starts even when microphones was null, in which case the names stay
        // unchanged.
        DeviceConnector.Launcher.startDefault(activity2, activity2
                .alert.serial, "hue|param:get_lights_color",
                LightColorCallback(activity2))
    }

    override fun onIndexChanged(index: Int) {
        val it = activity2.zalveMex.size
        // Every light is renamed by its one-based position, whatever name it had before.
        for (i1 in 0 until it) {
            activity2.zalveMex[i1].name = String.format(
                    activity2.getString(R.string.bulb_name), i1 + 1)
        }
        DeviceConnector.Launcher.startDefault(activity2, activity2
                .alert.serial, "hue|param:get_lights_color",
                LightColorCallback(activity2))
    }

}
