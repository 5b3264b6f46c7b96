/*
 * Reports a write of a fragment's retain-instance setting, typed as a FragmentRetainException.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class SetRetainInstanceException(
        fragment: Fragment) : FragmentRetainException(fragment,
        "Attempting to set retain instance for fragment $fragment")
