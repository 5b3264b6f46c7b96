package common

import com.lanritia.visualfy.models.MonitoredApp

/**
 * Orders installed apps by their label as the user reads it: case-insensitive, in the device
 * locale's alphabetical order.
 */
class AppNameComparator : Comparator<MonitoredApp> {
    private val collator = java.text.Collator.getInstance()

    override fun compare(lhs: MonitoredApp, rhs: MonitoredApp): Int =
        collator.compare(lhs.appName.lowercase(), rhs.appName.lowercase())
}
