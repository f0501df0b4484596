package unnamed

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent pieces that the consent helpers (ConsentStatusListener, ConsentCallbackHandler,
 * CompositeFailablePredicate, CallbackAdapter, FunctionPair) name, over the UMP consent SDK.
 */

/** The parameters of the consent information request. */
class ConsentParams(underAgeOfConsent: Boolean) : ConsentRequestParameters(underAgeOfConsent) {
    class Builder {
        /**
         * Left at false unless set, so the user is not treated as under the age of consent.
         */
        var underAgeOfConsent = false
        fun build() = ConsentParams(underAgeOfConsent)
    }
}

/** Goes on with [done] when the consent information could not be updated. */
class ConsentErrorListener(private val done: () -> Unit) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * The error is dropped. done runs all the same, so the app goes on without updated consent.
     */
    override fun onConsentInfoUpdateFailure(error: FormError?) = done()
}

/** Told the consent form that the SDK loaded. */
interface ConsentFormLoadSuccessListener {
    fun onConsentFormLoadSuccess(config: AdRequestConfig)
}

/** The consent SDK's callbacks: Listener is told that the consent information is up to date. */
interface Callbacks {
    /**
     * Adds nothing to the SDK's success listener. It only gives it this name.
     */
    interface Listener : ConsentInformation.OnConsentInfoUpdateSuccessListener
}
