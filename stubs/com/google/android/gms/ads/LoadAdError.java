// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served). NO_FILL is what every load answers here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
