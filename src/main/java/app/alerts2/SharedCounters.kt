package app.alerts2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanritia.visualfy.ui.home.HomeViewModel

object SharedCounters {
    @JvmField var pendingCount = 0 // public static int pendingCount
    @JvmField var errorCount = 0   // public static int errorCount

    /**
     * Requests the data of every device in serials. Each reply goes to its own DeviceSyncCallback
     * for activity and tag, which stores and shows the device or handles the error; errorCount is
     * set to the number of requests, the count DeviceSyncCallback waits for before refreshing the
     * home list.
     */
    @JvmStatic
    fun syncDevices(activity: FragmentActivity, tag: String?, serials: List<String>) {
        pendingCount = 0
        errorCount = serials.size
        val repository = ViewModelProvider(activity)[HomeViewModel::class.java].deviceRepository
        serials.forEach { serial ->
            val callback = DeviceSyncCallback(activity, tag, null)
            repository.getDeviceData(serial, { device -> callback.syncDevice(device) }, { code, message -> callback.handleError(code, message) })
        }
    }
}
