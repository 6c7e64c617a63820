package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's entry point (README, stand-ins): the SDK is absent here,
 * so initializing only records that it ran. Ads built afterwards answer "no fill".
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public boolean isSuccess() {
            return initialized;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            // Calls back at once, inside initialize, and the result always succeeds, whereas the
            // SDK reports later and can report failure.
            if (listener != null) listener.onInitialized(new InitResult());
        }
    }
}
