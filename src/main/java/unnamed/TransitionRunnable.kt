package unnamed

/**
 * Wraps the transition so it can be posted and run later.
 */
class TransitionRunnable(
    val fromState: androidx.fragment.app.j.b,
    val toState: androidx.fragment.app.j.b,
    val isPop: Boolean,
    val lastInViews: ViewList
) : Runnable {
    /**
     * Passes only the a_7 field of each state.
     */
    override fun run() {
        FragmentTransitionHelper.applyTransition(
            fromState.a_7, toState.a_7,
            isPop, lastInViews
        )
    }
}
