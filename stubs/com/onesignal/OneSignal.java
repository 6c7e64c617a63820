package com.onesignal;

import android.content.Context;

/**
 * Stand-in for OneSignal push (README, stand-ins): there is no push service here, so it keeps the
 * app id and log levels it is given and delivers nothing.
 */
public class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    private static String appId;

    /**
     * Both levels are ignored here, where OneSignal applies them to its logging.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }
}
