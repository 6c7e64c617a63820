package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (README, stand-ins): the SDK is absent here, so every ad load
 * answers "no fill" on the main thread, and the app's no-ad paths run.
 */
public class AdError {
    private final int code;
    private final String message;

    /**
     * Carries no domain or cause, which the library's AdError also reports.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
