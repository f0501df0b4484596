// Part of the Google UMP consent stand-in (the SDK is not served): the SDK's consent information,
// which answers that no consent form is required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public class zzk implements ConsentInformation {
    public static final int NOT_REQUIRED = 1;

    @Override
    public int getConsentStatus() {
        // Fixed here; the SDK's status follows the last consent information update.
        return NOT_REQUIRED;
    }

    /** The update always succeeds: consent is not required. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
