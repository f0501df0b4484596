/*
 * Adapts two commons-lang3 function interfaces: a checked int-valued bi-function that delegates to
 * FailableToIntBiFunctions, and a substring test on two character sequences.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

public final class BundleDeserializer implements ToBooleanBiFunction, FailableToIntBiFunction {

    public final int type;

    public BundleDeserializer(int type) {
        this.type = type;
    }

    /**
     * Rethrows any Throwable without a throws clause by casting to an erased type parameter; it
     * never returns, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final int applyAsInt(Object first, Object second) {
        try {
            return FailableToIntBiFunctions.applyAsInt(first, second);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean applyAsBoolean(Object first, Object second) {
        // StringUtils.contains returns false when either argument is null; an argument that is not
        // a CharSequence fails the cast with ClassCastException.
        return StringUtils.contains((CharSequence) first, (CharSequence) second);
    }
}
