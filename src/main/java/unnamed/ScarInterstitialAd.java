/*
 * Interstitial ad wrapper that loads through a Google Mobile Ads InterstitialAd and routes its
 * events through a listener wrapper. Each instance is created with the ad unit id from its
 * metadata. loadAd wires the listeners before loading, and showAd either shows a loaded ad or
 * reports a not-loaded error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialAd extends ScarAdBase {
	public final InterstitialAd interstitialAd;
	public final InterstitialListenerWrapper listenerHandler;

	public ScarInterstitialAd(Context context, QueryInfo queryInfo, AdMetadata metadata, AdsErrorHandler adLoader, ScarInterstitialAdHandler scarInterstitialAdHandler) {
		super(context, metadata, queryInfo, adLoader);
		this.interstitialAd = new InterstitialAd(context);
		this.interstitialAd.setAdUnitId(metadata.getAdUnitId());
		this.listenerHandler = new InterstitialListenerWrapper(scarInterstitialAdHandler);
	}

	@Override // unnamed.ScarAdBase
	public final void showAd(Activity activityContext) {
		InterstitialAd interstitialAd = this.interstitialAd;
		// Showing before loading has finished is not attempted; instead a not-loaded error built
		// from this ad's metadata goes to the error handler.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			AdsError error = AdsError.notLoaded(this.metadata);
			errorHandler.handleError(error);
		}
	}

	@Override // unnamed.ScarAdBase
	public final void loadAd(AdRequest adRequest, LoadListener callback) {
		InterstitialListenerWrapper listener = this.listenerHandler;
		AdListener adListener = listener.getAdListener();
		InterstitialAd interstitialAd = this.interstitialAd;
		// The ad listener and load callback are set before loadAd, so the load's outcome reaches
		// the callback passed in this call.
		interstitialAd.setAdListener(adListener);
		listener.setLoadListener(callback);
		interstitialAd.loadAd(adRequest);
	}
}
