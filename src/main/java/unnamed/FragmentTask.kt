/*
 * Abstract FragmentException subtype with a fragment and name, no own members.
 */
package unnamed

import androidx.fragment.app.Fragment

public abstract class FragmentTask(fragment: Fragment, name: String) : FragmentException(fragment, name)
