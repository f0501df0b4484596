// Stand-in for an obfuscated Google Analytics internal (not served): the config store, maps of values by name.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

public class zzfu {
    public final Map<String, Map<String, String>> a = new HashMap<>();
}
