/*
 * Wraps two untyped objects and reads them according to the interface being called. They act as
 * two bi-predicates, two double predicates or two long consumers, combined through the matching
 * Defaults helper. They can also act as an AdLoader and an optional callback when a consent form
 * loads. Each method casts first and second only when it runs, so a pair of the wrong type fails
 * with ClassCastException on that call alone.
 */
package unnamed

import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableLongConsumer

class CompositeFailablePredicate<T, U>(
    private val first: Any, private
    val second: Any
) :
    FailableBiPredicate<T, U, Throwable>,
    FailableDoublePredicate<Throwable>, FailableLongConsumer<Throwable>, ConsentFormLoadSuccessListener {

    // Both predicate interfaces declare negate() with unrelated return types: the pair has no
    // negation of its own.
    override fun negate(): Nothing = throw UnsupportedOperationException("negate")

    override fun test(t: T, u: U): Boolean {
        return BiPredicateDefaults.test(first as FailableBiPredicate<T, U, Throwable>, second as FailableBiPredicate<T, U, Throwable>, t, u)
    }

    override fun test(d: Double): Boolean {
        return DoublePredicateDefaults.test(first as FailableDoublePredicate<Throwable>, second as FailableDoublePredicate<Throwable>, d)
    }

    override fun accept(i: Long) {
        return LongConsumerDefaults.accept(first as FailableLongConsumer<Throwable>, second as FailableLongConsumer<Throwable>, i)
    }

    override fun onConsentFormLoadSuccess(config: AdRequestConfig) {
        val loader = first as AdLoader
        // A null callback is allowed: the form gets an empty lambda instead, and other statuses
        // skip the call.
        val callback = second as (() -> Unit)?
        loader.adRequest = config
        val status = loader.consentInfo.consentStatus
        // Only status 2 shows the form, with the callback wrapped in ConsentCallbackHandler; any
        // other status invokes the callback immediately.
        if (status == 2) {
            // Reads back the config stored just above, which is non-null because the parameter is
            // non-nullable.
            val consentForm = loader.adRequest!!
            consentForm.show(loader.activity, ConsentCallbackHandler(loader, callback ?: {}))
        } else callback?.invoke()
    }
}
