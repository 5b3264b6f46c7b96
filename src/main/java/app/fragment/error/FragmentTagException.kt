/*
 * Reports a fragment added through the fragment layout tag, naming the fragment and its target
 * container.
 */
package app.fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagException(
        fragment: Fragment,
        container: ViewGroup) : FragmentException(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container")
