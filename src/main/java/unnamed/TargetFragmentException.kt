/*
 * Reports a failed target-fragment lookup, with a message that names the fragment through its
 * toString.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetFragmentException(fragment: Fragment) :
    FragmentTask(fragment, "Attempting to get target fragment from fragment $fragment")
