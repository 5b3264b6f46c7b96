package alerts.monitoredapps

import com.lanritia.visualfy.models.MonitoredApp

/* MonitoredApp.isPhoneCall() read as a property of an app alert's sound (always set on app alerts). */
internal val MonitoredApp?.isPhoneCall: Boolean get() = this!!.isPhoneCall()
