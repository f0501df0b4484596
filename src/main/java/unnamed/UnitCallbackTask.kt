package unnamed

/**
 * Runs the action through the target with Unit as its argument.
 */
class UnitCallbackTask constructor(
    target: TaskRunnerImpl,
    @JvmField val action: ChoreographerCompat
) : Runnable {
    @JvmField
    val target: TaskRunnerImpl = target

    override fun run() {
        target.execute(action, Unit)
    }
}
