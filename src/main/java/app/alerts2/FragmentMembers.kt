package app.alerts2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/* The fragment library's members under their shortened names. */

/** Fragment.getChildFragmentManager(). */
internal fun Fragment.p(): FragmentManager = childFragmentManager

/** FragmentManager.findFragmentByTag(tag). */
internal fun FragmentManager.D(tag: String?): Fragment? = findFragmentByTag(tag)
