package unnamed

import android.database.Cursor
import android.view.Display
import com.applovin.exoplayer2.i.d_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.FailableBiPredicate

/**
 * Adapter for many callback interfaces at once. Each method casts delegate to the type it needs,
 * so a delegate of the wrong type throws ClassCastException only when that method is called.
 */
class DelegatingCallback(@JvmField val delegate: Any?) :
    com.applovin.exoplayer2.l.p.a,
    com.applovin.exoplayer2.m.m.b.a,
    ListenerHolder.Listener,
    OnUserEarnedRewardListener,
    com.applovin.exoplayer2.c.i.a,
    Functions.FailableSupplier<Any?, Throwable>,
    FailableBiPredicate<Any?, Any?, Throwable> {
    /**
     * Reads the cursor from its current position to the end. Columns 0 and 1 of each row become
     * one entry. An empty cursor adds nothing, and the result is always null.
     */
    override fun apply(value: Any?): Any? {
        val listenerHolder = delegate as ListenerHolder
        val cursor = value as Cursor

        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val name = cursor.getString(1)
            listenerHolder.addEntry(
                id,
                DropLog.Cause.MAX_RETRIES_REACHED,
                name,
            )
        }
        return null
    }

    @Throws(Throwable::class)
    override fun get(): Any? {
        // Any exception thrown by the callable reaches the caller unchanged.
        return (delegate as Functions.FailableCallable<Any?, Throwable>).call()
    }

    override fun invoke(value: Any?) {
        com.applovin.exoplayer2.a.a.p(
            delegate as com.applovin.exoplayer2.a.b.a,
            value as com.applovin.exoplayer2.a.b,
        )
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m.a(delegate as com.applovin.exoplayer2.m.m, display)
    }

    @Throws(Throwable::class)
    override fun test(obj1: Any?, obj2: Any?): Boolean {
        return BiPredicateDefaults.test(delegate as FailableBiPredicate<Any?, Any?, Throwable>, obj1, obj2)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // With a null listener the reward is dropped without notice.
        val rewardListener = delegate as RewardListener?
        AdManager.VERSION
        if (rewardListener != null) {
            // The reward is passed on as a new RewardItem2 with the same amount and type.
            rewardListener.onRewarded(
                RewardItem2(rewardItem.amount, rewardItem.type),
            )
        }
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i?) {
        (delegate as d_2).a(buffer as com.applovin.exoplayer2.i.k?)
    }

    override fun and(predicate: FailableBiPredicate<in Any?, in Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> {
        return BiPredicateDefaults.and(this, predicate)
    }
    override fun negate(): FailableBiPredicate<Any?, Any?, Throwable> {
        return BiPredicateDefaults.negate(this)
    }

    override fun or(predicate: FailableBiPredicate<in Any?, in Any?, Throwable>?): FailableBiPredicate<Any?, Any?, Throwable> {
        return BiPredicateDefaults.or(this, predicate)
    }
}
