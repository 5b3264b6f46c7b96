/*
 * Passes a renamed Device on to the registration step-4 activity's onNameSaved.
 */
package app.dssregister

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.ui.dssregisterstep4.DssRegisterStep4Activity

/** The DSS's new name was stored. */
class SuccessCallback(private val activity: DssRegisterStep4Activity) : (Device) -> Unit {
    /**
     * Holds no state; each call forwards straight on.
     */
    override fun invoke(device: Device) = activity.onNameSaved(device)
}
