package app.listeners2

import android.content.Context
import android.widget.ImageView
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.DeviceRepository

/** The home sounds of the device, one Sound per home sound name. */
val Device.homeSounds: List<Sound>
    get() = getHomeSounds()

/** The name of an alert's sound read through a star-projected Alert (null when it is no Sound). */
internal val Any?.name: String?
    get() = (this as? Sound)?.name

/**
 * Shows the sound's icon in iv: navy when avaliable, the off color otherwise. registersNumber is
 * the count label of the row, empty on the new-alert list, and is not drawn on the icon.
 */
@Suppress("UNUSED_PARAMETER")
fun Sound.setAlertImageDrawable(context: Context, iv: ImageView, registersNumber: String, avaliable: Boolean) =
    setAlertImageDrawable(context, iv, null, avaliable)

/** createAlert for an Alert<Sound> with the listeners' untyped callbacks. */
@Suppress("UNCHECKED_CAST")
fun DeviceRepository.createAlert(serial: String, alert: Alert<Sound>, success: (Any) -> Unit, failure: (Any, Any) -> Unit) =
    createAlert(serial, alert as Alert<Sound?>, { a: Alert<*> -> success(a) }, { code: Int, error: String -> failure(code, error) })
