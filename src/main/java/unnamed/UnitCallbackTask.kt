/*
 * A Runnable that, when run, calls execute on the held continuation with the action and Unit.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class UnitCallbackTask constructor(
    target: CancellableContinuation<Unit>,
    @JvmField val action: ChoreographerCompat
) : Runnable {
    @JvmField
    val target: CancellableContinuation<Unit> = target

    override fun run() {
        target.execute(action, Unit)
    }
}
