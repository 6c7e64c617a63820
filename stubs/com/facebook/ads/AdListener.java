package com.facebook.ads;

/** Stand-in (see Ad): what an ad reports while it loads and shows. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
