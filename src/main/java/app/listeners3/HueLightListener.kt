/*
 * Reports a changed Hue light, possibly null, and whether it is turning on.
 */
package app.listeners3

import com.lanritia.visualfy.models.HueLight

interface HueLightListener {
    fun onHueLightChanged(light: HueLight?, turningOn: Boolean)
}
