/*
 * Pages the places screen into two tabs. Position 0 is the alerts tab and position 1 is the indoor
 * tab.
 */
package app.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanritia.visualfy.lite.R

class PlacesPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence =
        context.resources.getString(TAB_TITLES[position])

    /**
     * Any position above 0 gives the indoor page.
     */
    override fun getItem(position: Int): Fragment =
        if (position > 0) PlacesIndoorFragment() else AlertsFragment()

    /**
     * This must match the size of TAB_TITLES, because titles are looked up by position.
     */
    override fun getCount(): Int = 2

    companion object {

        private val TAB_TITLES = intArrayOf(
            R.string.places_tab_alerts,
            R.string.places_tab_indoor
        )
    }
}
