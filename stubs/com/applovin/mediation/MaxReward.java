// Part of the AppLovin MAX stand-in (the SDK is not served): a reward.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();
    int getAmount();
}
