/*
 * Passes only load success and errors to the optional owner, as onAdLoaded and onAdFailed; all
 * other events are dropped.
 */
package unnamed

class FanNativeListener(val owner: AdListenerBase?) : AdEventListener {
    override fun onAdLoaded() {
        if (owner != null) {
            owner.onAdLoaded()
        }
    }

    override fun onAdShown() {
    }

    override fun onAdDismissed() {
    }

    override fun onAdClicked() {
    }

    override fun onError(error: String) {
        if (owner != null) {
            owner.onAdFailed()
        }
    }
}
