/*
 * When a consent request completes, passes a success listener (built from the loader and
 * onNextAction) and a failure adapter around onNextAction to the consent SDK for the loader's
 * activity.
 */
package unnamed

import com.google.android.gms.internal.consent_sdk.zzd

internal class ConsentCallbackHandler(
  @JvmField val adLoader: AdLoader,
  @JvmField val onNextAction: () -> Unit
) : AdRequestConfig.ConsentRequestCallback {

  override fun onComplete() {
    with(adLoader) {
      consentInfo.consentStatus
      val completionListener = CompositeFailablePredicate<Any, Any>(this, onNextAction)
      val failureCallback = CallbackAdapter(onNextAction)
      zzd.zza(this.activity).zzc().zza(completionListener, failureCallback)
    }
  }
}
