/*
 * After ad SDK initialisation, requests a consent-info update for the owner AdLoader's activity,
 * with parameters marking the user as not under the age of consent. The same done lambda is handed
 * to both the success wrapper and the error listener, so initialisation finishes whether or not
 * the request succeeds.
 */
package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.UserMessagingPlatform

class ConsentStatusListener(private val owner: AdLoader) : BannerListener {
    override fun onStatus(status: InitializationStatus) {
        val params = ConsentParams.Builder().apply {
            underAgeOfConsent = false
        }.build()
        owner.apply {
                // Sets adState to DONE, calls onInitFinished if set, then loads an interstitial
                // when autoLoad is true, or else a rewarded ad when showOnInit is true.
                val done = {
                    adState = AdLoadState.DONE
                    onInitFinished?.invoke()
                    if(autoLoad) loadInterstitial()
                    else if(showOnInit) AdLoader.loadRewardedAd(this)
                }
                // consentInfo is stored on the owner before the request is made through it.
                consentInfo = UserMessagingPlatform.getConsentInformation(activity)
      consentInfo.requestConsentInfoUpdate(
          activity,
                    params,
                    FunctionPair(this,done),
                    ConsentErrorListener(done)
                )
            }
    }
}
