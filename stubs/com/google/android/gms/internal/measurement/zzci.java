// Stand-in for an obfuscated Google Analytics internal (not served): a remote event interceptor.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzci {
    void zze(String origin, String name, Bundle bundle, long timestamp) throws RemoteException;
}
