package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.i.a_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableDoublePredicate;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailableLongUnaryOperator;
import org.apache.commons.lang3.function.FailableToLongBiFunction;

/**
 * One object serves many single-method interfaces. type only affects fromBundle; every other
 * method ignores it.
 */
public final class CompositeAdapter implements
        g_2.a,
        com.applovin.exoplayer2.l.h,
        com.applovin.exoplayer2.d.h.a,
        com.applovin.exoplayer2.e.l,
        ListenerHolder.Transform,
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
    public g_2 fromBundle(Bundle bundle) {
        // Types 0, 1 and 5 have their own factory; every other value, including unlisted ones,
        // falls to a_2.
        switch (type) {
            case 0:
                return com.applovin.exoplayer2.b.d.b(bundle);
            case 1:
                return com.applovin.exoplayer2.ba.b(bundle);
            case 2:
            case 3:
            case 4:
            case 6:
            default:
                return a_2.b(bundle);
            case 5:
                return com.applovin.exoplayer2.h.ac.b(bundle);
        }
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorFactory.createExtractors(this, uri, map);
    }

    /**
     * Checked exceptions from the delegate leave unchecked, through rethrow.
     */
    @Override
    public void accept(int value) {
        try {
            IntConsumerSupport.accept(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate failableDoublePredicate) {
        return DoublePredicateSupport.and(this, failableDoublePredicate);
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer failableBiConsumer) {
        return BiConsumerSupport.andThen(this, failableBiConsumer);
    }

    @Override
    public FailableIntConsumer andThen(FailableIntConsumer consumer) {
        return IntConsumerSupport.andThen(this, consumer);
    }

    @Override
    public FailableLongConsumer andThen(FailableLongConsumer consumer) {
        return LongConsumerSupport.andThen(this, consumer);
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator
            operator) {
        return LongOperatorSupport.andThen(this, operator);
    }

    /**
     * Joins the column-0 blobs of all remaining rows, in cursor order, into one array. Each row's
     * blob must be non-null. The cursor is left open and positioned after the last row.
     */
    @Override
    public Object apply(Object o) {
        Cursor cursor;
        cursor = (Cursor) o;
        ErrorSink errorSink1 = ListenerHolder.errorSink;
        ArrayList arrayList = new ArrayList();
        int length = 0;
        // Reading starts from the cursor's current position, so rows already passed are not
        // included. An empty cursor yields a zero-length array.
        while (cursor.moveToNext()) {
            byte[] image = cursor.getBlob(0);
            arrayList.add(image);
            length += image.length;
        }
        // Sizes are summed first so the result is allocated once. For example, blobs of 3 and 5
        // bytes give an 8-byte array, with the second blob copied at offset 3.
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

    /**
     * Does not go through rethrow; the call is made directly on the cast argument.
     */
    @Override
    public void accept(Object o) {
        ((com.applovin.exoplayer2.d.g.a) o).b();
    }

    @Override
    public void accept(Object o, Object o1) {
        try {
            // Sleeps o milliseconds plus o1 nanoseconds; o must be a Long and o1 an Integer. Bad
            // casts, out-of-range nanoseconds and interruption all leave unchecked.
            Thread.sleep(((Long) o).longValue(), ((Integer) o1).intValue());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void accept(long value) {
        try {
            LongConsumerSupport.accept(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public FailableLongUnaryOperator compose(
            FailableLongUnaryOperator failableLongUnaryOperator) {
        return LongOperatorSupport.compose(this, failableLongUnaryOperator);
    }

    /**
     * Same extractors for every type.
     */
    @Override
    public h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.e.e();
    }

    @Override
    public FailableDoublePredicate negate() {
        return DoublePredicateSupport.negate(this);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate failableDoublePredicate) {
        return DoublePredicateSupport.or(this, failableDoublePredicate);
    }

    @Override
    public void release() {
        ReleaseSupport.release();
    }

    @Override
    public boolean test(double value) {
        try {
            return DoublePredicateSupport.test(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns 403 whatever the task holds.
     */
    @Override
    public Object then(Task task) {
        Object sentinel = TaskSentinels.sentinel;
        return 403;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write "throw rethrow(t)". The method always throws, so
        // nothing is ever returned.
        throw (T) thrown;
    }
}
