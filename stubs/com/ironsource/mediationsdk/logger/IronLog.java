// Stand-in for IronSource's logger (com.ironsource.mediationsdk.logger.IronLog): writes to logcat.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void verbose(String message) {
        Log.v("IronSource", message);
    }
}
