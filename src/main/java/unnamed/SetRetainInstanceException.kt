/*
 * A RetainInstanceViolation for a fragment, with a message that names the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class SetRetainInstanceException(fragment: Fragment) : RetainInstanceViolation(fragment, "Attempting to set retain instance for fragment $fragment")
