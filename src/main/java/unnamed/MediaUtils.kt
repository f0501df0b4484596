/*
 * Bundles unrelated static helpers with an object that acts as a Firebase library-version
 * extractor and as an Apache Commons failable double operator and int and long predicate. The
 * extractor reports the app's target SDK level, the operator and predicate methods forward to
 * shared default helpers, and negate is refused. The companion also turns integer codes into
 * status names, runs null-parameter checks before reading sequences, and supplies a one-entry
 * service iterator.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException

import androidx.fragment.app.Fragment

import com.google.android.gms.internal.ads.zzbzt
import com.google.firebase.platforminfo.LibraryVersionComponent

import java.util.ServiceConfigurationError

import kotlin.jvm.internal.Intrinsics

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableLongPredicate

// FailableIntPredicate and FailableLongPredicate both declare negate() with unrelated return types.
@Suppress("CONFLICTING_OVERLOADS", "RETURN_TYPE_MISMATCH_ON_INHERITANCE")
class MediaUtils : LibraryVersionComponent.VersionExtractor<Context>,
    FailableDoubleUnaryOperator<Throwable>, FailableIntPredicate<Throwable>, FailableLongPredicate<Throwable> {

    companion object {
        @JvmStatic
        fun checkedLength(sequence: CharSequence, sequenceName: String, function: Function1<*, *>, functionName: String): Int {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence.length
        }

        @JvmStatic
        fun logAndCreateRemoteException(message: String, error: Throwable): RemoteException {
            zzbzt.zzh(message, error)
            return RemoteException()
        }

        @JvmStatic
        fun invokeAt(bytes: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
            // An out-of-range index throws at the array access before function runs.
            return function(bytes[index])
        }

        @JvmStatic
        fun concat(prefix: String, fragment: Fragment, suffix: String): String {
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            map[key] = list
            return list
        }

        @JvmStatic
        fun loadServices(): Iterator<LoadableService> {
            try {
                // Yields exactly one BuiltInService; any failure while building it is rethrown as
                // ServiceConfigurationError with the original as cause.
                return arrayOf<LoadableService>(BuiltInService()).asList().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun checkedIterator(sequence: Sequence<*>, sequenceName: String, function: Function1<*, *>, functionName: String): Iterator<*> {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence.iterator()
        }

        @JvmStatic
        fun throwNull(value: Any?) {
            // Throws on every call whatever value is passed, so it never returns normally.
            throw NullPointerException()
        }

        @JvmStatic
        fun sendResultName(value: Int): String {
            // Codes outside 1 to 4, e.g. 0 or 5, give the text "null", not a null reference.
            return when (value) {
                1 -> "OK"
                2 -> "TRANSIENT_ERROR"
                3 -> "FATAL_ERROR"
                4 -> "INVALID_PAYLOAD"
                else -> "null"
            }
        }

        @JvmStatic
        fun configResultName(value: Int): String {
            return when (value) {
                1 -> "OK"
                2 -> "BAD_CONFIG"
                else -> "null"
            }
        }

        @JvmStatic
        fun jsonTokenName(value: Int): String {
            // Covers 1 to 10 in token order; 0 or 11 give the text "null".
            return when (value) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }

        @JvmStatic
        fun outOfQuotaPolicyName(value: Int): String {
            return when (value) {
                1 -> "RUN_AS_NON_EXPEDITED_WORK_REQUEST"
                2 -> "DROP_WORK_REQUEST"
                else -> "null"
            }
        }
    }

    override fun and(other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        // Int-predicate combinations go through TasksKt, while the long-predicate versions below
        // use LongPredicateDefaults.
        return TasksKt.and(this, other)
    }

    override fun andThen(after: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return DoubleOperatorDefaults.andThen(this, after)
    }

    override fun applyAsDouble(d: Double): Double {
        // The input goes straight to DoubleOperatorDefaults, since this object keeps no state.
        return DoubleOperatorDefaults.applyAsDouble(d)
    }

    override fun compose(before: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return DoubleOperatorDefaults.compose(this, before)
    }

    // Both predicate interfaces declare negate() with unrelated return types: the class has no
    // negation of its own.
    override fun negate(): Nothing = throw UnsupportedOperationException("negate")

    override fun or(other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return TasksKt.or(this, other)
    }

    override fun test(value: Int): Boolean {
        return IntPredicateDefaults.test(value)
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Returns the target SDK level as text, e.g. "33"; missing application info gives an empty
        // string.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun and(other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return LongPredicateDefaults.and(this, other)
    }

    override fun or(other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return LongPredicateDefaults.or(this, other)
    }

    override fun test(value: Long): Boolean {
        return LongPredicateDefaults.test(value)
    }
}
