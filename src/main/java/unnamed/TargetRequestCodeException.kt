/*
 * Fragment error whose message names the fragment that was asked for its target request code.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetRequestCodeException(fragment: Fragment) : FragmentTask(fragment,
        "Attempting to get target request code from fragment $fragment")
