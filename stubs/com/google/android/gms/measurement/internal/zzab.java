// Stand-in for an obfuscated Google Analytics-for-Firebase class (not served) that ViewHelper names as a field type.
package com.google.android.gms.measurement.internal;

public class zzab {
}
