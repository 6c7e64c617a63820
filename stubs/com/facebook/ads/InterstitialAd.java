package com.facebook.ads;

import android.content.Context;

/** Stand-in (see Ad): a full-screen ad whose load answers no fill, so it never shows. */
public class InterstitialAd implements Ad {
    /**
     * Keeps neither context nor placementId, which the library uses to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill(this);
    }

    public boolean show() {
        return false;
    }
}
