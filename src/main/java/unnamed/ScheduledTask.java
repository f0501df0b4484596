/*
 * Task that schedules its job on the owner's queue at the owner's clock time plus a fixed delay,
 * e.g. now 1000 plus delay 250 gives 1250; call() returns null.
 */
package unnamed;

public final class ScheduledTask implements TaskGuard.Task {
	public final TaskScheduler owner; public final Job job; public final long delayMillis;
	public ScheduledTask(TaskScheduler taskScheduler, Job job, long delay) {
		this.owner = taskScheduler; this.job = job; this.delayMillis = delay;
	}

    @Override
    public final Object call() {
        final TaskScheduler that = owner;
        that.queue.schedule(that.clock.now() + delayMillis, job);
        return null;
    }
}
