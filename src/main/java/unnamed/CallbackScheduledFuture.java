/*
 * Wraps a ScheduledFuture produced by a factory into a resolvable future. The constructor hands
 * the factory a completer that can fail this future. Once this future is done, it cancels the
 * underlying scheduled future. Delay and ordering queries are delegated to the scheduled future.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public final class CallbackScheduledFuture<V> extends ResolvableFutureBase<V> implements ScheduledFuture<V> {

    public final ScheduledFuture<?> future;

    public interface FutureFactory<T> {
        ScheduledFuture<?> createFuture(
                CallbackScheduledFuture.Completer<T> schedulerFutureController
        );
    }

    public interface Completer<T> {
        void setException(Exception exception);
    }

    public CallbackScheduledFuture(
            CallbackScheduledFuture.FutureFactory<V> futureFactory) {
        // The factory runs inside the constructor, so the completer may be called before the
        // future field is assigned.
        this.future =
                futureFactory.createFuture(
                        new CallbackScheduledFuture.Completer<V>() {
                            public final void setException(Exception exception) {
                                CallbackScheduledFuture<V> outer = CallbackScheduledFuture.this;
                                ResolvableFutureBase.Failure newValue = new ResolvableFutureBase.Failure(exception);
                                // Only the first transition from no value succeeds; if this future
                                // already holds a value, the exception is dropped.
                                if (ResolvableFutureBase.helper.casValue(outer, null, newValue)) {
                                    ResolvableFutureBase.complete(outer);
                                }
                            }
                        });
    }

    @Override
    public final void afterDone() {
        // Interrupts the scheduled task only when the stored value is a Cancellation with
        // interrupt set; any other outcome cancels without interrupting.
        this.future.cancel(this.value instanceof ResolvableFutureBase.Cancellation
                && ((ResolvableFutureBase.Cancellation) this.value).interrupt);
    }

    @Override
    public final int compareTo(Delayed o) {
        return this.future.compareTo((Delayed) o);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
