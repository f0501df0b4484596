package unnamed

import android.app.Activity
import android.content.Intent
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.garlevan.textonphoto.ui.activity.MainActivity
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntConsumer
import org.apache.commons.lang3.function.FailableIntUnaryOperator
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailableSupplier

/**
 * Each method casts first and second to the types it needs, so an instance works only for the
 * interface its pair was built for; any other call fails with ClassCastException. kind is read
 * only in get and invoke.
 */
class MultiDelegate(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : PlayTasks.CompletionListener, OnCompleteListener<Any?>, Functions.FailableSupplier<Any?, Throwable>, FailableBooleanSupplier<Throwable>,
    FailableSupplier<Any?, Throwable>, FailableDoubleUnaryOperator<Throwable>, FailableLongPredicate<Throwable>,
    com.applovin.exoplayer2.l.p.a<Any?>, com.applovin.impl.sdk.utils.b.a, ResultCallback,
    FailableIntConsumer<Throwable>, FailableIntUnaryOperator<Throwable> {

    /**
     * first must be the review manager and second the MainActivity; a failed request falls back to
     * AppRestarter instead of showing the flow.
     */
    override fun onComplete(task: PlayTask) {
        val manager = first as com.google.android.play.core.review.b
        val app = second as MainActivity
        if (task.isSuccessful()) {
            val reviewInfo = task.getResult() as ReviewInfo
            val flow = manager.a(app, reviewInfo)
            // The listener is added before notifyListeners so that it is included in the dispatch
            // of the flow's result.
            flow.listeners.add(CompletionListenerEntry(PlayTaskExecutors.DEFAULT, ReviewFlowListener(4)))
            flow.notifyListeners()
        } else {
            AppRestarter.onReviewUnavailable(app)
        }
    }

    override fun accept(i: Int) {
        // Applies the value to first and then to second.
        IntConsumerChains.acceptBoth(first as FailableIntConsumer<Throwable>, second as FailableIntConsumer<Throwable>, i)
    }

    /**
     * Chain helpers take this instance as one operand, and its own test combines first and second.
     */
    override fun and(failablePredicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return LongPredicateChains.and(this, failablePredicate)
    }

    override fun andThen(doubleUnaryOperator: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return DoubleOperatorChains.andThen(this, doubleUnaryOperator)
    }

    override fun applyAsDouble(d: Double): Double {
        return DoubleOperatorChains.applyBoth(first as FailableDoubleUnaryOperator<Throwable>, second as FailableDoubleUnaryOperator<Throwable>, d)
    }

    override fun applyAsInt(i: Int): Int {
        return IntOperatorChains.applyBoth(first as FailableIntUnaryOperator<Throwable>, second as FailableIntUnaryOperator<Throwable>, i)
    }

    override fun call(): Any? {
        val executeMockito = first as TaskScheduler
        val cQueues = second as Iterable<*>
        // The result is always null; only the side effect on the store matters.
        executeMockito.store.recordAll(cQueues)

        return null
    }

    override fun compose(doubleUnaryOperator: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> {
        return DoubleOperatorChains.compose(this, doubleUnaryOperator)
    }

    override fun get(): Any? {
        return when (kind) {
            // kind 2 goes through the Functions helper; every other kind goes through Failable.
            2 -> Functions.l(first as Functions.FailableFunction<Any?, Any?, Throwable>, second)
            else -> Failable.o(first as FailableFunction<Any?, Any?, Throwable>, second)
        }
    }

    override fun getAsBoolean(): Boolean {
        return Functions.d(first as Functions.FailablePredicate<Any?, Throwable>, second)
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // kind 0 and other kinds cast second to different types, so kind must match how second
            // was built.
            0 -> com.applovin.exoplayer2.a.a.R(
                first as com.applovin.exoplayer2.a.b.a,
                second as com.applovin.exoplayer2.c.e,
                listener as com.applovin.exoplayer2.a.b
            )
            else -> com.applovin.exoplayer2.a.a.v(
                first as com.applovin.exoplayer2.a.b.a,
                second as com.applovin.exoplayer2.m.o,
                listener as com.applovin.exoplayer2.a.b
            )
        }
    }

    override fun negate(): FailableLongPredicate<Throwable> {
        return LongPredicateChains.negate(this)
    }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d.d(
            first as com.applovin.impl.mediation.debugger.b.a.a,
            second as com.applovin.impl.sdk.o,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    /**
     * The task's success is not checked; the intent is finished as soon as the task completes.
     */
    override fun onComplete(task: Task<Any?>) {
        val handler = first as IntentTaskHandler
        val intent = second as Intent
        handler.finishIntent(intent)
    }

    override fun or(failablePredicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> {
        return LongPredicateChains.or(this, failablePredicate)
    }

    override fun test(value: Long): Boolean {
        return LongPredicateChains.testBoth(first as FailableLongPredicate<Throwable>, second as FailableLongPredicate<Throwable>, value)
    }

    override fun andThen(failableIntConsumer: FailableIntConsumer<Throwable>): FailableIntConsumer<Throwable> {
        return IntConsumerChains.andThen(this, failableIntConsumer)
    }

    override fun compose(failableIntUnaryOperator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
        return IntOperatorChains.compose(this, failableIntUnaryOperator)
    }

    override fun andThen(failableIntUnaryOperator: FailableIntUnaryOperator<Throwable>): FailableIntUnaryOperator<Throwable> {
        return IntOperatorChains.andThen(this, failableIntUnaryOperator)
    }

}
