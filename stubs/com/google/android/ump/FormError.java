// Part of the Google UMP consent stand-in (the SDK is not served): why a consent request or form
// failed.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
