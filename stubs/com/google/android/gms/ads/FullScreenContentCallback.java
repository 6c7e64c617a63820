package com.google.android.gms.ads;

/** Stand-in (see AdError): what a full-screen ad reports; no ad ever shows here. */
public abstract class FullScreenContentCallback {
    /**
     * The library also has onAdClicked and onAdImpression.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
