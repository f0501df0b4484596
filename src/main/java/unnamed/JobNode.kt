/*
 * Base for nodes kept in a JobSupport's state; remove() detaches this node with a compare-and-set
 * loop on that state.
 */
package unnamed

abstract class JobNode : JobSupportBase(), DisposableHandle,
    Loadable {
    override val state: AdState?
        get() = null
    override val isActive: Boolean
        get() = true

    /**
     * Must be assigned before remove() or toString() run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: JobSupport

    /**
     * A list-like Loadable state with non-null state has this node removed from its list, another
     * node's state means there is nothing to do, and this node's own state is swapped for EMPTY.
     */
    override fun remove() {
        val jobSupport = job
        while (true) {
            val current = jobSupport.currentState()
            if (current !is JobNode) {
                if (current is Loadable && current.state != null) {
                    removeFromList()
                }
                return
            }
            if (current !== this) {
                return
            }
            val empty = JobStates.EMPTY
            // Swap this node for the empty state; start over if the state changed meanwhile
            while (true) {
                if (JobSupport.stateUpdater.compareAndSet(jobSupport, current, empty)) {
                    return
                }
                if (JobSupport.stateUpdater.get(jobSupport) !== current) {
                    break
                }
            }
        }
    }

    override fun toString(): String =
        "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
