/*
 * No-op pieces for commons-lang3 FailableToIntBiFunction: a method that returns 0 for any
 * arguments, and the library's shared NOP instance.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableToIntBiFunction;

public final class FailableToIntBiFunctions<T, U, E extends Throwable> {
	public static int applyAsInt(Object object, Object object1) throws Throwable {
		return 0;
	}

	public static <T, U, E extends Throwable> FailableToIntBiFunction<T, U, E> nopToIntFunction() {
		return FailableToIntBiFunction.NOP;
	}
}
