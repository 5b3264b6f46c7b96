/*
 * Base unchecked exception that keeps the offending fragment as a public field.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
        @JvmField
        val fragment: Fragment,
        message: String?) : RuntimeException(message)
