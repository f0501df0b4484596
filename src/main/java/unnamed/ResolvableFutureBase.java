/*
 * value stays null until completion; then it holds the raw result, a Failure or a Cancellation.
 * Helper's synchronized compare-and-set allows only one change away from null. complete wakes the
 * threads blocked in either get on the future's monitor, and result turns the stored object into a
 * return value or an exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that its owner completes once: the first value set wins (a result, a Failure or a
 * Cancellation), waiting callers wake, then afterDone runs.
 */
public abstract class ResolvableFutureBase<V> implements Future<V> {
    /**
     * One instance serves all futures, and casValue is synchronized on it, so every completion of
     * every future goes through that single lock.
     */
    static final Helper helper = new Helper();

    /**
     * Volatile so that isDone and isCancelled see a completion without taking any lock.
     */
    volatile Object value;

    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    static final class Cancellation {
        final boolean interrupt;

        Cancellation(boolean interrupt) {
            this.interrupt = interrupt;
        }
    }

    static final class Helper {
        synchronized boolean casValue(ResolvableFutureBase<?> future, Object expect, Object update) {
            if (future.value != expect) return false;
            future.value = update;
            return true;
        }
    }

    static void complete(ResolvableFutureBase<?> future) {
        // notifyAll needs the future's own monitor, the one that get waits on. afterDone runs only
        // after that lock is released.
        synchronized (future) {
            future.notifyAll();
        }
        future.afterDone();
    }

    protected void afterDone() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Fails once any value is set, so a late cancel returns false and leaves the stored result
        // as it was.
        if (!helper.casValue(this, null, new Cancellation(mayInterruptIfRunning))) return false;
        complete(this);
        return true;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        // Any non-null value ends the wait, including a Failure or a Cancellation.
        synchronized (this) {
            while (value == null) wait();
        }
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            // The time left is recomputed after each wake, because a wait can return early. For
            // example, with 100 ms requested and a wake after 30 ms, it waits about 70 ms more.
            for (long left = unit.toNanos(timeout); value == null; left = deadline - System.nanoTime()) {
                // With a zero or negative timeout, this throws at once if no value is set yet.
                if (left <= 0) throw new TimeoutException();
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object current = value;
        if (current instanceof Cancellation) throw new CancellationException();
        if (current instanceof Failure) throw new ExecutionException(((Failure) current).exception);
        return (V) current;
    }
}
