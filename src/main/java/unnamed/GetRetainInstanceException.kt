/*
 * FragmentException whose message names the fragment when code attempts to get its retain-instance
 * state.
 */
package unnamed

import androidx.fragment.app.Fragment

class GetRetainInstanceException(fragment: Fragment) : FragmentException(
    fragment,
    "Attempting to get retain instance for fragment $fragment",
)
