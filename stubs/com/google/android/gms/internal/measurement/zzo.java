// Stand-in for an obfuscated Google Analytics internal (not served): an event interceptor.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzo {
    void interceptEvent(String origin, String name, Bundle bundle, long timestamp);
}
