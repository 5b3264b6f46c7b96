/*
 * Abstract parent that groups the retain-instance exceptions under FragmentException.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentRetainException(
        fragment: Fragment,
        message: String?) : FragmentException(fragment, message)
