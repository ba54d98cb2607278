// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: why a load or a display failed.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
