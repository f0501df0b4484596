// Part of the AppLovin MAX stand-in (the SDK is not served): a loaded ad; the stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    String getAdUnitId();

    String getPlacement();
}
