// Part of the Google Mobile Ads stand-in: answers every ad load with "no fill" on the main thread, as the SDK answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static LoadAdError error() {
        return LoadAdError.NO_FILL;
    }
}
