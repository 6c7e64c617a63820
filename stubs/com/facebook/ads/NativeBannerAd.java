package com.facebook.ads;

import android.content.Context;

/** Stand-in (see Ad): a native banner whose load answers no fill. */
public class NativeBannerAd implements Ad {
    /**
     * Keeps neither context nor placementId, which the library needs to request the banner.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }
}
