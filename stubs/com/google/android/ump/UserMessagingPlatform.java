// Part of the Google UMP consent stand-in (the SDK is not served): hands out the consent
// information, which answers that no consent form is required.
package com.google.android.ump;

import android.content.Context;
import com.google.android.gms.internal.consent_sdk.zzk;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static zzk getConsentInformation(Context context) {
        return new zzk();
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
