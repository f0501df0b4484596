// Part of the AppLovin MAX stand-in (the SDK is not served): a load or display error.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    /**
     * The code is dropped here, while the SDK's MaxError has getCode.
     */
    public MaxError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    static final MaxError NO_FILL = new MaxError(204, "No Fill");

    public static MaxError noFill() {
        return NO_FILL;
    }
}
