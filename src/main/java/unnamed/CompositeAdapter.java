/*
 * Implements several functional interfaces in one class, each with a fixed behavior. apply joins
 * the first-column blobs of a cursor's rows into one byte array. The two-argument accept sleeps,
 * and then returns 403. The other single-value operations delegate to static helpers and rethrow
 * any throwable unchecked. The combinators hand composition to matching default helpers.
 */
package unnamed;

import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableDoublePredicate;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailableLongUnaryOperator;
import org.apache.commons.lang3.function.FailableToLongBiFunction;

public final class CompositeAdapter implements
        ListenerHolder.Function,
        Continuation,
        FailableBiConsumer,
        FailableDoublePredicate,
        FailableIntConsumer,
        FailableLongConsumer,
        FailableLongUnaryOperator,
        FailableToLongBiFunction {

    public final int type;

    public CompositeAdapter(int type) {
        this.type = type;
    }

    @Override
    public void accept(int value) {
        try {
            IntConsumerChains.nop(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate failableDoublePredicate) {
        return DoublePredicateDefaults.and(this, failableDoublePredicate);
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer failableBiConsumer) {
        return FailableBiConsumerDefaults.andThen(this, failableBiConsumer);
    }

    @Override
    public FailableIntConsumer andThen(FailableIntConsumer consumer) {
        return IntConsumerChains.andThen(this, consumer);
    }

    @Override
    public FailableLongConsumer andThen(FailableLongConsumer consumer) {
        return LongConsumerDefaults.andThen(this, consumer);
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator
            operator) {
        return LongOperatorSupport.andThen(this, operator);
    }

    /**
     * Reads forward from the cursor's current position, so a cursor already past its rows yields
     * an empty array. The first pass collects the chunks and totals their length, and the second
     * copies each chunk in order.
     */
    @Override
    public Object apply(Object o) {
        Cursor cursor;
        cursor = (Cursor) o;
        ArrayList arrayList = new ArrayList();
        int length = 0;
        while (cursor.moveToNext()) {
            byte[] image = cursor.getBlob(0);
            arrayList.add(image);
            length += image.length;
        }
        // Example: blobs of 3 and 5 bytes give an 8-byte array, with the second chunk starting at
        // offset 3.
        byte[] bytes = new byte[length];
        int offset = 0;
        for (int j = 0; j < arrayList.size(); j++) {
            byte[] chunk = (byte[]) arrayList.get(j);
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }

    @Override
    public long applyAsLong(long value) {
        try {
            return LongOperatorSupport.applyAsLong(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public long applyAsLong(Object o, Object o1) {
        try {
            return ToLongBiFunctionSupport.applyAsLong(o, o1);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void accept(Object o, Object o1) {
        try {
            // Expects a Long millisecond count and an Integer nanosecond count within 0 to 999999;
            // other types fail the casts, and any failure, including interruption, is rethrown
            // unchecked.
            Thread.sleep(((Long) o).longValue(), ((Integer) o1).intValue());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void accept(long value) {
        try {
            LongConsumerDefaults.accept(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public FailableLongUnaryOperator compose(
            FailableLongUnaryOperator failableLongUnaryOperator) {
        return LongOperatorSupport.compose(this, failableLongUnaryOperator);
    }

    @Override
    public FailableDoublePredicate negate() {
        return DoublePredicateDefaults.negate(this);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate failableDoublePredicate) {
        return DoublePredicateDefaults.or(this, failableDoublePredicate);
    }

    @Override
    public boolean test(double value) {
        try {
            return DoublePredicateDefaults.test(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and always yields the boxed integer 403.
        return 403;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }
}
