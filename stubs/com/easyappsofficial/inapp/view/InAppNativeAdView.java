// Stand-in for the maker's house-ad view (com.easyappsofficial.inapp.view.InAppNativeAdView, not served):
// an empty FrameLayout whose loadAd answers through the listener, on the main thread, that no ad is available.
package com.easyappsofficial.inapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import unnamed.AnimationCallback;
import unnamed.AppInfo;
import unnamed.InAppAdConfig;

public class InAppNativeAdView extends FrameLayout {
    /** Told what became of a house ad. */
    public interface AdListener {
        void onAdLoaded();
        void onAdFailedToLoad();
        void onAdClicked();
        void onAdsDisabled();
    }

    /** Told the answer of the house-ad service. */
    public interface ResultCallback<T, E> {
        void onSuccess(T result);
        void onError(E error);
    }

    public static int viewType;

    private AdListener listener;

    public InAppNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getListener() {
        return listener;
    }

    public void loadAd(InAppAdConfig config, AdListener listener) {
        this.listener = listener;
        post(listener::onAdFailedToLoad);
    }

    /** A tap on a shown house ad: tells the listener. */
    public static class ClickCallback implements AnimationCallback {
        private final InAppNativeAdView adView;

        public ClickCallback(InAppNativeAdView adView) {
            this.adView = adView;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }

        @Override
        public void onAction() {
            if (adView.listener != null) adView.listener.onAdClicked();
        }

        @Override
        public void onCancel() {
        }
    }

    /** A tap on the advertised app of a shown house ad: tells the listener. */
    public static class ClickHandler extends ClickCallback {
        public ClickHandler(InAppNativeAdView adView, AppInfo appInfo) {
            super(adView);
        }
    }
}
