package unnamed

/**
 * Runs the action through the target with Unit as its argument.
 */
class UnitCallbackTask constructor(
    target: TaskRunnerImpl,
    @JvmField val action: ChoreographerCompat
) : Runnable {
    @JvmField
    val target: TaskRunner = target

    override fun run() {
        target.execute(action, Unit)
    }
}
