/*
 * Implements the combinators of commons-lang3's Failable interfaces as static helpers. They chain
 * two functions or operators so that the second receives the first's result, feed one value to two
 * consumers in turn, and join predicates with short-circuit and, or or a negation. Most helpers
 * either wrap their arguments in a new lambda or FunctionPair, or are the body that such a wrapper
 * calls with its two captured parts and the input. The constant helpers give the fixed answers of
 * nop, identity and false predicates. No state is kept, and a Throwable from an argument reaches
 * the caller unchanged.
 */
package unnamed

import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiFunction
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableDoubleConsumer
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntConsumer
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableIntUnaryOperator
import org.apache.commons.lang3.function.FailableLongConsumer
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailableLongUnaryOperator
import org.apache.commons.lang3.function.FailablePredicate

/**
 * The bodies of commons-lang3's composed functions (andThen, compose, and, or, negate), as the
 * merged lambda classes in this package (FunctionPair, CallbackAdapter, CompositeFailablePredicate)
 * call them: a pair (first, second) applies first, then second.
 */

object FailableFunctionUtils {
    /**
     * The first function's result is the second's only input, and the second never runs if the
     * first throws. With first x+1 and second x*2, an input of 3 gives 8.
     */
    @JvmStatic
    fun applyChained(first: FailableFunction<Any?, Any?, Throwable>, second: FailableFunction<Any?, Any?, Throwable>, input: Any?): Any? =
        second.apply(first.apply(input))

    /**
     * The pair keeps the order (function, after), so function is applied first.
     */
    @JvmStatic
    fun andThen(function: FailableFunction<*, *, *>, after: FailableFunction<*, *, *>): FunctionPair = FunctionPair(function, after)

    /**
     * The order is swapped to (before, function). With before x+1 and function x*2, an input of 3
     * gives 8, not 7.
     */
    @JvmStatic
    fun compose(function: FailableFunction<*, *, *>, before: FailableFunction<*, *, *>): FailableFunction<*, *, *> = FunctionPair(before, function)
}

object FailableBiFunctionSupport {
    /**
     * The two-argument function is applied once to both inputs, and only its single result goes on
     * to second.
     */
    @JvmStatic
    fun applyChained(first: FailableBiFunction<Any?, Any?, Any?, Throwable>, second: FailableFunction<Any?, Any?, Throwable>, left: Any?, right: Any?): Any? =
        second.apply(first.apply(left, right))

    /**
     * The pair holds (function, after), the same order that applyChained uses.
     */
    @JvmStatic
    fun andThen(function: FailableBiFunction<*, *, *, *>, after: FailableFunction<*, *, *>): FailableBiFunction<*, *, *, *> = FunctionPair(function, after)
}

object IntOperatorSupport {
    /**
     * With a first operator that doubles and a second that adds 1, an operand of 5 gives 11.
     */
    @JvmStatic
    fun applyChained(first: FailableIntUnaryOperator<Throwable>, second: FailableIntUnaryOperator<Throwable>, operand: Int): Int =
        second.applyAsInt(first.applyAsInt(operand))

    @JvmStatic
    fun andThen(operator: FailableIntUnaryOperator<*>, after: FailableIntUnaryOperator<*>): FailableIntUnaryOperator<Throwable> = FunctionPair(operator, after)

    /**
     * As in the function compose, before comes first in the pair, so it runs before operator.
     */
    @JvmStatic
    fun compose(operator: FailableIntUnaryOperator<*>, before: FailableIntUnaryOperator<*>): FailableIntUnaryOperator<Throwable> = FunctionPair(before, operator)
}

object LongOperatorSupport {
    /** The merged identity's applyAsLong. */
    @JvmStatic
    fun applyAsLong(operand: Long): Long = operand

    /**
     * The long counterpart of the int chain: first's result is second's operand.
     */
    @JvmStatic
    fun applyChained(first: FailableLongUnaryOperator<Throwable>, second: FailableLongUnaryOperator<Throwable>, operand: Long): Long =
        second.applyAsLong(first.applyAsLong(operand))

    @JvmStatic
    fun andThen(operator: FailableLongUnaryOperator<*>, after: FailableLongUnaryOperator<*>): FailableLongUnaryOperator<*> = FunctionPair(operator, after)

    /**
     * The pair is built as (before, operator), so before is applied first.
     */
    @JvmStatic
    fun compose(operator: FailableLongUnaryOperator<*>, before: FailableLongUnaryOperator<*>): FailableLongUnaryOperator<*> = FunctionPair(before, operator)
}

/** Both predicates hold (FailableBiPredicate.and). */
object BiPredicateDefaults {
    /**
     * && short-circuits, so second is not tested when first is false, and its exceptions then
     * never occur.
     */
    @JvmStatic
    fun <T, U> test(first: FailableBiPredicate<T, U, Throwable>, second: FailableBiPredicate<T, U, Throwable>, t: T, u: U): Boolean =
        first.test(t, u) && second.test(t, u)
}

/** FailableDoublePredicate's and (and its test), or and negate; the merged constant predicate's test (FALSE). */
object DoublePredicateDefaults {
    /**
     * The lambda delegates to the three-argument test below, so and and a direct call follow the
     * same rule.
     */
    @JvmStatic
    fun and(first: FailableDoublePredicate<Throwable>, second: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> =
        FailableDoublePredicate { value -> test(first, second, value) }

    /**
     * The second predicate is tested only when the first gives false.
     */
    @JvmStatic
    fun or(first: FailableDoublePredicate<Throwable>, second: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> =
        FailableDoublePredicate { value -> first.test(value) || second.test(value) }

    @JvmStatic
    fun negate(predicate: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> = FailableDoublePredicate { value -> !predicate.test(value) }

    /**
     * Gives false for every value, including NaN.
     */
    @JvmStatic
    fun test(value: Double): Boolean = false

    /**
     * When first gives false, second is not called.
     */
    @JvmStatic
    fun test(first: FailableDoublePredicate<Throwable>, second: FailableDoublePredicate<Throwable>, value: Double): Boolean =
        first.test(value) && second.test(value)
}

/** Both consumers take the value (FailableLongConsumer.andThen); the merged nop. */
object LongConsumerDefaults {
    /**
     * The lambda routes through the three-argument accept, which does the ordering.
     */
    @JvmStatic
    fun andThen(first: FailableLongConsumer<Throwable>, after: FailableLongConsumer<Throwable>): FailableLongConsumer<Throwable> =
        FailableLongConsumer { value -> accept(first, after, value) }

    @JvmStatic
    fun accept(value: Long) {}

    /**
     * First always takes the value before second.
     */
    @JvmStatic
    fun accept(first: FailableLongConsumer<Throwable>, second: FailableLongConsumer<Throwable>, value: Long) {
        // If this throws, second never receives the value.
        first.accept(value)
        second.accept(value)
    }
}

/** FailablePredicate's negate (and its test), or and and; the merged constant predicate's test (FALSE). */
object FailablePredicates {
    /**
     * The returned predicate calls the two-argument test below, which performs the inversion.
     */
    @JvmStatic
    fun negate(predicate: FailablePredicate<Any, Throwable>): FailablePredicate<Any, Throwable> = FailablePredicate { t -> test(predicate, t) }

    /**
     * The argument is ignored, so null also gives false.
     */
    @JvmStatic
    fun testConstant(t: Any?): Boolean = false

    @JvmStatic
    fun test(predicate: FailablePredicate<Any, Throwable>, t: Any?): Boolean = !predicate.test(t)

    /**
     * Second is typed as in Any, so a predicate over a wider type can be joined. It runs only when
     * first is false.
     */
    @JvmStatic
    fun or(first: FailablePredicate<Any, Throwable>, second: FailablePredicate<in Any, Throwable>): FailablePredicate<Any, Throwable> =
        FailablePredicate { t -> first.test(t) || second.test(t) }

    /**
     * Second runs only when first is true.
     */
    @JvmStatic
    fun and(first: FailablePredicate<Any, Throwable>, second: FailablePredicate<in Any, Throwable>): FailablePredicate<Any, Throwable> =
        FailablePredicate { t -> first.test(t) && second.test(t) }
}

/** FailableIntPredicate's negate (test), or and and. */
object TasksKt {
    /**
     * The result is the negation, not a pass-through: a predicate true at 4 makes this false at 4.
     */
    @JvmStatic
    fun test(predicate: FailableIntPredicate<Throwable>, value: Int): Boolean = !predicate.test(value)

    /**
     * Stops at the first predicate that is true.
     */
    @JvmStatic
    fun or(first: FailableIntPredicate<Throwable>, second: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> =
        FailableIntPredicate { value -> first.test(value) || second.test(value) }

    @JvmStatic
    fun and(first: FailableIntPredicate<Throwable>, second: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> =
        FailableIntPredicate { value -> first.test(value) && second.test(value) }
}

/** FailableBiConsumer's andThen. */
object FailableBiConsumerDefaults {
    /**
     * Both consumers get the same pair (t, u), not a result of the other.
     */
    @JvmStatic
    fun acceptThen(first: FailableBiConsumer<Any?, Any?, Throwable>, second: FailableBiConsumer<Any?, Any?, Throwable>, t: Any?, u: Any?) {
        // If first throws, second is skipped.
        first.accept(t, u)
        second.accept(t, u)
    }

    /**
     * The lambda calls acceptThen with the captured pair, so the order is first, then after.
     */
    @JvmStatic
    fun andThen(first: FailableBiConsumer<Any?, Any?, Throwable>, after: FailableBiConsumer<Any?, Any?, Throwable>): FailableBiConsumer<Any?, Any?, Throwable> =
        FailableBiConsumer { t, u -> acceptThen(first, after, t, u) }
}

/** The merged constant int predicate's test (FALSE). */
object IntPredicateDefaults {
    /**
     * False for every int, zero included.
     */
    @JvmStatic
    fun test(value: Int): Boolean = false
}

/** FailableLongPredicate's and (and its test), or and negate, and the merged constant predicate's test (FALSE). */
object LongPredicateDefaults {
    /**
     * The same check as the lambda made by and below, callable directly with both predicates.
     */
    @JvmStatic
    fun testBoth(first: FailableLongPredicate<Throwable>, second: FailableLongPredicate<Throwable>, value: Long): Boolean =
        first.test(value) && second.test(value)

    /**
     * Each call tests predicate once and flips its answer.
     */
    @JvmStatic
    fun negate(predicate: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> = FailableLongPredicate { value -> !predicate.test(value) }

    @JvmStatic
    fun and(first: FailableLongPredicate<Throwable>, second: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> =
        FailableLongPredicate { value -> first.test(value) && second.test(value) }

    @JvmStatic
    fun or(first: FailableLongPredicate<Throwable>, second: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> =
        FailableLongPredicate { value -> first.test(value) || second.test(value) }

    /**
     * Ignores its argument and always gives false.
     */
    @JvmStatic
    fun test(value: Long): Boolean = false
}

/** FailableDoubleUnaryOperator's andThen (and its apply) and compose, and the merged identity's applyAsDouble. */
object DoubleOperatorDefaults {
    /**
     * Example: with first v/2 and second v+1, a value of 4.0 gives 3.0.
     */
    @JvmStatic
    fun applyBoth(first: FailableDoubleUnaryOperator<Throwable>, second: FailableDoubleUnaryOperator<Throwable>, value: Double): Double =
        second.applyAsDouble(first.applyAsDouble(value))

    /**
     * The lambda is built inline, not through applyBoth, but applies the operators in the same
     * order.
     */
    @JvmStatic
    fun andThen(operator: FailableDoubleUnaryOperator<Throwable>, after: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> =
        FailableDoubleUnaryOperator { value -> after.applyAsDouble(operator.applyAsDouble(value)) }

    /**
     * This is andThen with its arguments swapped, so before runs first. With before v/2 and
     * operator v+1, a value of 4.0 gives 3.0.
     */
    @JvmStatic
    fun compose(operator: FailableDoubleUnaryOperator<Throwable>, before: FailableDoubleUnaryOperator<Throwable>): FailableDoubleUnaryOperator<Throwable> =
        andThen(before, operator)

    /**
     * The identity: every value, NaN included, comes back unchanged.
     */
    @JvmStatic
    fun applyAsDouble(value: Double): Double = value
}


/** The merged nops of FailableDoubleConsumer and FailableIntToDoubleFunction, and the consumer's andThen. */
object FailableDoubleConsumerDefaults {
    @JvmStatic
    fun nop(value: Double) {}

    /**
     * Both consumers see the original value, because a consumer returns nothing to pass on.
     */
    @JvmStatic
    fun andThen(first: FailableDoubleConsumer<Throwable>, after: FailableDoubleConsumer<Throwable>): FailableDoubleConsumer<Throwable> =
        FailableDoubleConsumer { value ->
            first.accept(value)
            // Runs only if first.accept returned normally.
            after.accept(value)
        }
}

object FailableIntToDoubleFunctionDefaults {
    /**
     * Gives 0.0 whatever the int is.
     */
    @JvmStatic
    fun nop(value: Int): Double = 0.0
}

/** FailableIntConsumer's andThen: both consumers take the value; the merged nop. */
object IntConsumerChains {
    @JvmStatic
    fun nop(value: Int) {}

    /**
     * The value goes to first and then to second, the order andThen relies on.
     */
    @JvmStatic
    fun acceptBoth(first: FailableIntConsumer<Throwable>, second: FailableIntConsumer<Throwable>, value: Int) {
        // A throw here keeps second from seeing the value.
        first.accept(value)
        second.accept(value)
    }

    /**
     * The lambda delegates to acceptBoth, which keeps first before after.
     */
    @JvmStatic
    fun andThen(first: FailableIntConsumer<Throwable>, after: FailableIntConsumer<Throwable>): FailableIntConsumer<Throwable> =
        FailableIntConsumer { value -> acceptBoth(first, after, value) }
}

/** The merged nop of FailableToLongBiFunction: every pair gives 0. */
object ToLongBiFunctionSupport {
    /**
     * Both arguments are ignored, nulls included, and the result is always 0.
     */
    @JvmStatic
    fun applyAsLong(first: Any?, second: Any?): Long = 0
}
