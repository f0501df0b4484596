package unnamed;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

/**
 * The type given at construction selects the fromBundle factory. The other interface methods
 * ignore it.
 */
public final class BundleDeserializer implements g_2.a, com.applovin.exoplayer2.g.e.g.a, TextInputLayout.f,
        ToBooleanBiFunction, FailableToIntBiFunction {

    public final int type;

    public BundleDeserializer(int type) {
        this.type = type;
    }

    /**
     * Rethrows any throwable unchanged, checked ones included, without wrapping it.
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
        // Both arguments must be CharSequence or null. StringUtils.contains returns false when
        // either is null.
        return StringUtils.contains((CharSequence) first, (CharSequence) second);
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        switch (this.type) {
            case 0:
                return com.applovin.exoplayer2.ac.b(bundle);
            case 1:
                return com.applovin.exoplayer2.az.c(bundle);
            case 3:
                return com.applovin.exoplayer2.h.a.a.a_2.b(bundle);
            case 4:
                return com.applovin.exoplayer2.j.c.e.b(bundle);
            // Type 2 and any type outside 0–4 end up here.
            default:
                return com.applovin.exoplayer2.p.b(bundle);
        }
    }

    @Override
    public final boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        return com.applovin.exoplayer2.e.f.d.f(version, id0, id1, id2, id3);
    }
}
