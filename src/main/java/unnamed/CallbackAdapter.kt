/*
 * Wraps one untyped target and implements several unrelated callback and predicate interfaces
 * around it. Each method casts the target to the type that method needs, so an instance works only
 * for the interfaces matching the object it was built with. Calling any other method fails with a
 * ClassCastException. The combinators hand this adapter to helper objects instead of combining the
 * logic here.
 */
package unnamed

import android.database.Cursor
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailablePredicate

class CallbackAdapter(internal val target: Any) : ListenerHolder.Function,
    FailablePredicate<Any, Throwable>, SynchronizationGuard.CriticalSection, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    FailableIntPredicate<Throwable> {

    override fun onConsentFormLoadFailure(consentFormError: FormError?) {
        // The target must be a no-argument function or null. A null target makes the consent
        // failure a no-op.
        val cb = target as (() -> Unit)?
        cb?.invoke()
    }

    // Both predicate interfaces declare negate(); one override returning this adapter type satisfies both
    override fun negate(): CallbackAdapter {
        return CallbackAdapter(this)
    }

    override fun test(t: Any?): Boolean {
        return FailablePredicates.test(target as FailablePredicate<Any, Throwable>, t)
    }

    override fun or(other: FailablePredicate<in Any, Throwable>): FailablePredicate<Any, Throwable> {
        return FailablePredicates.or(this, other)
    }

    override fun and(other: FailablePredicate<in Any, Throwable>): FailablePredicate<Any, Throwable> {
        return FailablePredicates.and(this, other)
    }

    override fun apply(t: Any?): Any? {
        val fn = target as ListenerHolder
        val cur = t as Cursor
        val iterator = cur!!
        // Each cursor row is read as an int id in column 0 and a string in column 1, and each row
        // is reported as dropped with MESSAGE_TOO_OLD. An empty cursor reports nothing, and the
        // result is always null.
        while (iterator.moveToNext()) fn.recordDropped(iterator.getInt(0), DroppedMessage.ErrorCode.MESSAGE_TOO_OLD, iterator.getString(1))
        return null
    }

    override fun execute(): Any? {
        // For this method the target must be a WorkItem, and its result is returned unchanged.
        val fn = target as WorkItem
        return fn.perform()
    }

    override fun or(other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return TasksKt.or(this, other)
    }

    override fun and(other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> {
        return TasksKt.and(this, other)
    }

    override fun test(t: Int): Boolean {
        return TasksKt.test(target as FailableIntPredicate<Throwable>, t)
    }
}
