/*
 * Static helpers around commons-lang3 FailableConsumer: chaining two consumers, applying two in
 * order, a do-nothing accept, and the shared no-op consumer.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

public final class FailableConsumers<T, E extends Throwable> {
	public static FailableConsumer andThen(FailableConsumer failableConsumer, FailableConsumer failableConsumer1) {
		// Only the second consumer is null-checked here, so a null second argument fails at once
		// rather than when the chain runs.
		Objects.requireNonNull(failableConsumer1);
		return new ChainedConsumer(failableConsumer, failableConsumer1);
	}

	public static void acceptBoth(FailableConsumer failableConsumer, FailableConsumer failableConsumer1,
			Object object) throws Throwable {
		// The second consumer runs only if the first returns normally; a throw from the first
		// skips it.
		failableConsumer.accept(object);
		failableConsumer1.accept(object);
	}

	public static void acceptNop(Object object) throws Throwable {

	}

	public static <T, E extends Throwable> FailableConsumer<T, E> nopConsumer() {
		return FailableConsumer.NOP;
	}
}
