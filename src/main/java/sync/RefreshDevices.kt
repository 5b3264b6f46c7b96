package sync

import alerts.DssInfoFragment
import app.obvilia.HomeFragment
import com.lanritia.visualfy.ui.MainActivity

/**
 * Refreshes the devices the main screen shows (called when Wi-Fi is back for a DSS user): the
 * open device detail reloads its data and the home device list redraws. While the home tab is not
 * attached yet (the main screen's start), there is nothing to redraw: its first resume shows the
 * stored devices.
 */
fun refreshDevices(activity: MainActivity) {
    if (!activity.homeFragment.isAdded) return
    val pages = activity.homeFragment.childFragmentManager
    (pages.findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment?)?.refreshDevice()
    (pages.findFragmentByTag(HomeFragment.TAG) as HomeFragment?)?.updateContent()
}
