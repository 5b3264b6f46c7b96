/*
 * Reports a call that sets a fragment's user visible hint, recording the requested value in the
 * message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class SetUserVisibleHintException(
        fragment: Fragment,
        isVisible: Boolean) : FragmentException(fragment,
        "Attempting to set user visible hint to $isVisible for fragment $fragment")
