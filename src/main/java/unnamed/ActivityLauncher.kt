package unnamed

import androidx.activity.ComponentActivity

/**
 * Pairs an activity with the contract that its started activities' results go through.
 */
class ActivityLauncher<I, O>(val activity: ComponentActivity, val contract: ResultContract<I, O>)
