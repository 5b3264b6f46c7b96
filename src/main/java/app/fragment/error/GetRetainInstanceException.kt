/*
 * Reports a read of a fragment's retain-instance setting, typed as a FragmentRetainException.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class GetRetainInstanceException(
        fragment: Fragment) : FragmentRetainException(fragment,
        "Attempting to get retain instance for fragment $fragment")
