/*
 * Decides one shared value once: the first caller whose compareAndSet replaces the undecided
 * marker wins, and racing or later callers read that winner. process calls prepare only while the
 * value is still undecided, then calls complete with the decided value and returns it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class OneShotConsensus<T> : AbstractDescribedItem() {
    @Volatile
    private var _consensus: Any? = AppTracker.undecided

    /**
     * Prepares and returns the value to be proposed by this consensus,
     * This function is used only once by consensus selector.
     */
    abstract fun prepare(any: Any?): BracketedString

    /**
     * Completes the operation with the specified consensus result.
     */
    abstract fun complete(target: T, any: Any?)
    /**
     * Several threads can each run prepare before one of them stores its value; the losers'
     * prepared values are dropped.
     */
    final override fun process(any: Any?): Any? {
        var result = _consensus
        if (result === AppTracker.undecided) {
            var create = prepare(any)
            result = _consensus
            if (result === AppTracker.undecided) {
                var success = false
                while (true) {
                    // The loop repeats only while the field still holds undecided, so a failed
                    // swap against a decided value exits at once.
                    if (consensusUpdater.compareAndSet(
                            this,
                            AppTracker.undecided,
                            create
                        )
                    ) {
                        success = true
                        break
                    }
                    val value = consensusUpdater.get(this)
                    if (value !== AppTracker.undecided) {
                        break
                    }
                }
                result = if (success) create else _consensus
            }
        }
        // complete runs on every call to process, not only for the caller that won.
        complete(any as T, result)
        return result
    }

    companion object {
        @JvmField
        val consensusUpdater: AtomicReferenceFieldUpdater<OneShotConsensus<*>, Any?>

        /**
         * The updater refers to the field by the name "_consensus", so renaming the field makes
         * this fail when the class is initialized.
         */
        init {
            val atomicFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(
                OneShotConsensus::class.java,
                Any::class.java,
                "_consensus"
            )
            consensusUpdater = atomicFieldUpdater
        }
    }
}
