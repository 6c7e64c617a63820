package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in (see Ad): no banner ever loads, so there is nothing to draw but an empty view. */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    /**
     * ad, type and attributes are ignored; the library builds the banner's layout from them.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
