// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
