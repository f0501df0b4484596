/*
 * Holds two objects whose meaning depends on the method called. The function, bi-function, int and
 * long operator paths cast both fields to the matching interface and hand them, with the argument,
 * to a support class's applyChained, rethrowing failures unchecked. compose and andThen pass this
 * pair to those support classes. The consent callback reads the pair as an ad loader and a Kotlin
 * callback, and the Task continuation reads it as a Context and an Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntUnaryOperator;
import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FunctionPair implements Continuation, Callbacks.Listener,
        FailableBiFunction, FailableFunction, FailableIntUnaryOperator, FailableLongUnaryOperator {

    /**
     * No method checks the stored type before casting, so calling a path that does not match the
     * stored objects throws ClassCastException.
     */
    public final Object first;

    public final Object second;

    public FunctionPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Rethrows any Throwable without a throws clause through an erased type parameter; it never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Object apply(Object input) {
        try {
            return FailableFunctionUtils.applyChained((FailableFunction) this.first, (FailableFunction) this.second, input);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final int applyAsInt(int operand) {
        try {
            return IntOperatorSupport.applyChained((FailableIntUnaryOperator) this.first, (FailableIntUnaryOperator) this.second, operand);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object apply(Object left, Object right) {
        try {
            // Here first must be a two-argument FailableBiFunction and second a one-argument
            // FailableFunction.
            return FailableBiFunctionSupport.applyChained((FailableBiFunction) this.first, (FailableFunction) this.second, left, right);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final long applyAsLong(long operand) {
        try {
            return LongOperatorSupport.applyChained((FailableLongUnaryOperator) this.first, (FailableLongUnaryOperator) this.second, operand);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The consent information is up to date: the consent form is loaded next, and the flow goes on
     * with the second object whether or not a form is shown.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        new ConsentCallbackHandler((AdLoader) this.first, (kotlin.jvm.functions.Function0<kotlin.Unit>) this.second).onComplete();
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        Object lock = IntentProcessor.LOCK;
        // The version check comes first, so getResult is never called below Android O; from O on,
        // it throws if the task failed, and a null result fails on unboxing.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // Only result 402 leads to binding the service with the Intent, and the new task
            // replaces the original in the chain.
            return IntentProcessor.bindToService(context, intent).continueWith(new TaskExecutor(1), new TaskContinuation(9));
        }
        return task;
    }

    /**
     * This is not an override: the one-argument andThen(FailableFunction) already holds that
     * signature, so the bi-function composition needs its own name.
     */
    public final FailableBiFunction andThenBiFunction(FailableFunction function) {
        return FailableBiFunctionSupport.andThen(this, function);
    }

    @Override
    public final FailableFunction compose(FailableFunction function) {
        return FailableFunctionUtils.compose(this, function);
    }

    @Override
    public final FunctionPair andThen(FailableFunction function) {
        return FailableFunctionUtils.andThen(this, function);
    }

    @Override
    public final FailableIntUnaryOperator compose(FailableIntUnaryOperator operator) {
        return IntOperatorSupport.compose(this, operator);
    }

    @Override
    public final FailableIntUnaryOperator andThen(FailableIntUnaryOperator operator) {
        return IntOperatorSupport.andThen(this, operator);
    }

    @Override
    public final FailableLongUnaryOperator compose(FailableLongUnaryOperator operator) {
        return LongOperatorSupport.compose(this, operator);
    }

    @Override
    public final FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator) {
        return LongOperatorSupport.andThen(this, operator);
    }
}
