// Stand-in for an obfuscated Google Mobile Ads internal: its error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzt {
    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
