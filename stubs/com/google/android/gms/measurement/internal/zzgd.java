// Stand-in for an obfuscated Google Analytics internal (not served): the measurement, reached here for its error log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgd {
    public zzgd zzaA() {
        return this;
    }

    public zzgd zzk() {
        return this;
    }

    public void zzb(String message, Object value) {
        Log.e("FA", message + " " + value);
    }
}
