/*
 * Callbacks reporting when an interstitial ad is shown and dismissed.
 */
package com.facebook.ads;

/** Stand-in (see Ad). */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
