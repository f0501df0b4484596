// Stand-in for Google Analytics' AppMeasurementDynamiteService (not served): holds the measurement, once started.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public zzgd a;
}
