package alerts

import com.lanritia.visualfy.models.Device

/* Device.isStatusLoading() read as a property. */
internal val Device.isStatusLoading: Boolean get() = isStatusLoading()

/* Device.getInstallationStatus() read as a property. */
internal val Device.installationStatus get() = getInstallationStatus()
