// Part of the IronSource stand-in (the SDK is not served): an error with its code and message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String errorMessage;

    /**
     * The code is dropped here; the SDK's error keeps it and returns it from getErrorCode.
     */
    public IronSourceError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
