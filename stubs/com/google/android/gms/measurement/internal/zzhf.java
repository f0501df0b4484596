// Stand-in for an obfuscated Google Analytics internal (not served): a string lookup.
package com.google.android.gms.measurement.internal;

public interface zzhf {
    String zza(String value);
}
