// Part of the Google UMP consent stand-in (the SDK is not served): the consent state of the user.
package com.google.android.ump;

public interface ConsentInformation {
    int getConsentStatus();
}
