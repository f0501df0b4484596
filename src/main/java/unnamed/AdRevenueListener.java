/*
 * Bundles several callbacks in one class: an ad revenue callback that builds a revenue event from
 * the ad and hands it to the tracker, a function that turns its argument into a
 * SynchronizationException, and Commons Lang failable interfaces whose methods all delegate to
 * helper classes with this instance as the operand.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import org.apache.commons.lang3.function.FailableDoubleConsumer;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.apache.commons.lang3.function.FailablePredicate;

public final class AdRevenueListener implements ListenerHolder.Function, MaxAdRevenueListener, FailableDoubleConsumer,
        FailableIntToDoubleFunction, FailablePredicate {
    public final int variant;

    public AdRevenueListener(int i) {
        this.variant = i;
    }

    @Override
    public final void accept(double d) throws Throwable {
        FailableDoubleConsumerDefaults.nop(d);
    }

    @Override
    public final FailablePredicate and(FailablePredicate failablePredicate) {
        FailablePredicate a;
        // The combinators pass this as the left operand, so this predicate's test is evaluated
        // through the helper together with the given one.
        a = FailablePredicates.and(this, failablePredicate);
        return a;
    }

    @Override
    public final FailableDoubleConsumer andThen(FailableDoubleConsumer failableDoubleConsumer) {
        FailableDoubleConsumer a;
        a = FailableDoubleConsumerDefaults.andThen(this, failableDoubleConsumer);
        return a;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast runs first, so a non-Throwable argument fails with ClassCastException instead
        // of the timeout exception.
        Throwable cause = (Throwable) obj;
        // Touches the holder's static encoding; the value itself is not used.
        Encoding encoding = ListenerHolder.DEFAULT_ENCODING;
        // apply never returns normally; every call ends by throwing, with the argument kept as the
        // cause.
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    @Override
    public final double applyAsDouble(int i) throws Throwable {
        double b;
        b = FailableIntToDoubleFunctionDefaults.nop(i);
        return b;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AdManager.Companion companion = AdManager.Companion;
        AdRevenueEvent event = new AdRevenueEvent();
        // Each field checks maxAd separately, so a null ad still yields an event, with null
        // revenue, network, unit and placement.
        event.revenue = maxAd != null ? Double.valueOf(maxAd.getRevenue()) : null;
        // The currency is fixed to USD whatever the ad reports.
        event.currency = "USD";
        event.networkName = maxAd != null ? maxAd.getNetworkName() : null;
        event.adUnitId = maxAd != null ? maxAd.getAdUnitId() : null;
        event.placement = maxAd != null ? maxAd.getPlacement() : null;
        TrackerClient client = AppTracker.getClient();
        // If the client does not allow trackAdRevenue, the event is dropped with no error.
        if (client.isCallAllowed("trackAdRevenue")) {
            TrackerCore core = client.core;
            // Tracking is handed to the core's executor as a task, so the work of recording the
            // event is not done inside this call.
            core.executor.post(new TrackAdRevenueTask(core, event));
        }
    }

    @Override
    public final FailablePredicate or(FailablePredicate failablePredicate) {
        FailablePredicate c;
        c = FailablePredicates.or(this, failablePredicate);
        return c;
    }

    @Override
    public final FailablePredicate negate() {
        FailablePredicate b;
        b = FailablePredicates.negate(this);
        return b;
    }

    @Override
    public final boolean test(Object obj) throws Throwable {
        boolean h;
        // Only obj reaches the helper, so the result cannot depend on this instance's state.
        h = FailablePredicates.testConstant(obj);
        return h;
    }
}
