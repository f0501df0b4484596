/*
 * A LifecycleProvider that also supplies an OnBackPressedDispatcher for handling back presses.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackDispatcherOwner extends LifecycleProvider {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
