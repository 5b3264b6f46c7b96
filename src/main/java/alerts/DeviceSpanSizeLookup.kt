package alerts

import androidx.recyclerview.widget.GridLayoutManager
import com.lanritia.visualfy.models.Device

class DeviceSpanSizeLookup(val device: Device) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int {
        // The first two rows and the row after the alerts take the full width
        return if (i == 1 || i == 0 || i == device.alerts.size + 2) {
            2
        } else {
            1
        }
    }
}
