/*
 * Declares none of the library Ad's own methods, such as loadAd, destroy and getPlacementId; only
 * the load-config types.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network (README, stand-ins): the SDK is absent here, so every
 * load answers "no fill" through the listener, on the main thread, as the SDK's callbacks do.
 */
public interface Ad {

    /** What loadAd takes: the listener that hears how the load ended. */
    final class LoadAdConfig {
        final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }

        void answerNoFill(Ad ad) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
            }
        }
    }

    final class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
