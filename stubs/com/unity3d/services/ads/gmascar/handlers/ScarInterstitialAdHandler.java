// Stand-in for Unity Ads' SCAR interstitial handler (the SDK is not served): told about an interstitial's events.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
