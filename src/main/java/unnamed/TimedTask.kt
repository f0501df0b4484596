/*
 * Runnable that carries its next execute time and queue. The no-arg form starts at 0 on
 * TaskStatics.defaultTaskQueue.
 */
package unnamed

import kotlin.jvm.JvmField

abstract class TimedTask(
    @JvmField var nextExecuteTime: Long,
    @JvmField var taskQueue: ScheduledExecutor,
) : Runnable {
    constructor() : this(0L, TaskStatics.defaultTaskQueue)
}
