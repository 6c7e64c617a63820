package com.google.android.gms.ads;

/** Stand-in (see AdError): what a native or banner load reports. */
public abstract class AdListener {
    /**
     * The library's AdListener also has onAdClicked, onAdClosed, onAdImpression and onAdOpened.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
