// Part of the Google UMP consent stand-in (the SDK is not served): the SDK's consent form loader,
// which has no form to load and tells the failure listener so.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class zzd {
    public static zzd zza(Context context) {
        return new zzd();
    }

    public zzd zzc() {
        return this;
    }

    /** No consent form is available: the success listener is never called. */
    public void zza(Object onSuccess, UserMessagingPlatform.OnConsentFormLoadFailureListener onFailure) {
        onFailure.onConsentFormLoadFailure(new FormError("No consent form is available"));
    }
}
