/*
 * Implements many functional interfaces from Apache Commons Lang, plus a Play Services completion
 * listener and TaskGuard.Task, in one class. Each method casts first and second to the types its
 * interface needs. An instance only works with the methods that match what it was built with; any
 * other call throws ClassCastException. kind is read only by get, where it picks between two apply
 * paths. The combinators (and, or, negate, compose, andThen) pass this instance on to helper
 * objects instead of combining the values themselves.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntConsumer
import org.apache.commons.lang3.function.FailableIntUnaryOperator
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailableSupplier

class MultiDelegate(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : OnCompleteListener<Any?>, Functions.FailableSupplier<Any?, Throwable>, FailableBooleanSupplier<Throwable>,
    FailableSupplier<Any?, Throwable>, FailableDoubleUnaryOperator<Throwable>, FailableLongPredicate<Throwable>,
    TaskGuard.Task,
    FailableIntConsumer<Throwable>, FailableIntUnaryOperator<Throwable> {

    override fun accept(i: Int) {
        // first and second must both be FailableIntConsumer here; both, together with i, go to
        // IntConsumerChains.acceptBoth.
        IntConsumerChains.acceptBoth(first as FailableIntConsumer<Throwable>, second as FailableIntConsumer<Throwable>, i)
    }

    override fun and(failablePredicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return LongPredicateDefaults.and(this, failablePredicate)
    }

    override fun andThen(doubleUnaryOperator: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return DoubleOperatorDefaults.andThen(this, doubleUnaryOperator)
    }

    override fun applyAsDouble(d: Double): Double {
        // Both stored values must be double operators; DoubleOperatorDefaults.applyBoth works out
        // the result from them and d.
        return DoubleOperatorDefaults.applyBoth(first as FailableDoubleUnaryOperator<Throwable>, second as FailableDoubleUnaryOperator<Throwable>, d)
    }

    override fun applyAsInt(i: Int): Int {
        // Both stored values must be int operators; IntOperatorSupport.applyChained combines them
        // on i.
        return IntOperatorSupport.applyChained(first as FailableIntUnaryOperator<Throwable>, second as FailableIntUnaryOperator<Throwable>, i)
    }

    override fun call(): Any? {
        // first must be a TaskScheduler and second an Iterable; every element of second is passed
        // to the scheduler's store, and null is returned because there is no result.
        val executeMockito = first as TaskScheduler
        val cQueues = second as Iterable<*>
        executeMockito.store.recordAll(cQueues)

        return null
    }

    override fun compose(doubleUnaryOperator: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return DoubleOperatorDefaults.compose(this, doubleUnaryOperator)
    }

    override fun get(): Any? {
        // Kind 2 applies first to second through the Functions API; any other kind does the same
        // through the Failable API with the newer function type.
        return when (kind) {
            2 -> Functions.apply(first as Functions.FailableFunction<Any?, Any?, Throwable>, second)
            else -> Failable.apply(first as FailableFunction<Any?, Any?, Throwable>, second)
        }
    }

    override fun getAsBoolean(): Boolean {
        // Tests second against first, which must be a Functions.FailablePredicate.
        return Functions.test(first as Functions.FailablePredicate<Any?, Throwable>, second)
    }

    override fun negate(): FailableLongPredicate<Throwable> {
        return LongPredicateDefaults.negate(this)
    }

    /**
     * The task's result and status are never read, so the intent is finished in the same way
     * whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        val handler = first as IntentTaskHandler
        val intent = second as Intent
        handler.finishIntent(intent)
    }

    override fun or(failablePredicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return LongPredicateDefaults.or(this, failablePredicate)
    }

    override fun test(value: Long): Boolean {
        // first and second must be long predicates; LongPredicateDefaults.testBoth combines their
        // results for value.
        return LongPredicateDefaults.testBoth(first as FailableLongPredicate<Throwable>, second as FailableLongPredicate<Throwable>, value)
    }

    /**
     * This andThen overload is chosen when the argument is an int consumer; the one below is
     * chosen for an int unary operator.
     */
    override fun andThen(failableIntConsumer: FailableIntConsumer<Throwable>): FailableIntConsumer<Throwable> {
        return IntConsumerChains.andThen(this, failableIntConsumer)
    }

    override fun compose(failableIntUnaryOperator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
        return IntOperatorSupport.compose(this, failableIntUnaryOperator)
    }

    override fun andThen(failableIntUnaryOperator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
        return IntOperatorSupport.andThen(this, failableIntUnaryOperator)
    }

}
