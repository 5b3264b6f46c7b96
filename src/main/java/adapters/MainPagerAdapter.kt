package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The main screen's tab pages (home, places, alert duration), in the order they are added. The
 * pages keep FragmentPagerAdapter's tags ("android:switcher:<pager id>:<position>"), which
 * MainActivity uses to pick up the pages restored with its state.
 */
class MainPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment?>()
    private val titles = ArrayList<String>()

    /** Adds a page; a restored page that is not found yet is added as null and fails on use. */
    fun addFragment(fragment: Fragment?, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment =
        fragments[position] ?: throw IllegalStateException("No fragment for page $position (${titles[position]})")

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
