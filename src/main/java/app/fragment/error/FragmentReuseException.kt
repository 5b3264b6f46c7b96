/*
 * Reports two kinds of fragment misuse, chosen by constructor overload: reusing a fragment that
 * still has an earlier ID, or adding one to a container that is not a FragmentContainerView.
 */
package app.fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentReuseException : FragmentException {

    constructor(
            fragment: Fragment,
            previousFragmentId: String) : super(fragment,
            "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")

    constructor(
            fragment: Fragment,
            container: ViewGroup) : super(fragment,
            "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView")
}
