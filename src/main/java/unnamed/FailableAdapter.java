/*
 * Lets one object act as a bi-consumer, a function or a critical section, with the casts in each
 * method deciding what first and second must be. As a bi-consumer or function it hands both
 * captured objects and the arguments to a helper, and its combinators wrap this instance. As a
 * critical section it reports a map of dropped-event counts to the logger's metrics store. A
 * mismatch between the captured objects and the use fails with ClassCastException only when the
 * method is called.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableFunction;

/* Holds two captured values; which interface is used decides how they are read. */
public final class FailableAdapter implements SynchronizationGuard.CriticalSection,
        FailableBiConsumer, FailableFunction {
    public final int mode;
    public final Object first;
    public final Object second;

    public FailableAdapter(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Throwable {
        FailableBiConsumerDefaults.acceptThen((FailableBiConsumer) this.first, (FailableBiConsumer) this.second, obj, obj2);
    }

    @Override
    public final FailableBiConsumer andThen(FailableBiConsumer failableBiConsumer) {
        return FailableBiConsumerDefaults.andThen(this, failableBiConsumer);
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        return FailableFunctionUtils.applyChained((FailableFunction) this.first, (FailableFunction) this.second, obj);
    }

    @Override
    public final Object execute() {
        EventLogger eventLogger = (EventLogger) this.first;
        Map counts = (Map) this.second;
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            // Integer counts widen to long; a null count throws NullPointerException on unboxing.
            long count = ((Integer) entry.getValue()).intValue();
            LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            // Every entry uses reason INVALID_PAYLOD with its key; for example {"a"=3} records 3
            // drops under a.
            eventLogger.metricsStore.recordLogEventDropped(count, reason, key);
        }
        // The critical section has no result, so null is returned.
        return null;
    }

    @Override
    public final FailableFunction compose(FailableFunction failableFunction) {
        return FailableFunctionUtils.compose(this, failableFunction);
    }

    @Override
    public final FailableFunction andThen(FailableFunction failableFunction) {
        FailableFunction a;
        a = FailableFunctionUtils.andThen(this, failableFunction);
        return a;
    }
}
