// Part of the AppLovin MAX stand-in (the SDK is not served): answers on the main thread, as the SDK answers.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
