package com.facebook.ads;

import android.content.Context;

/** Stand-in (see Ad): the look of a rendered native ad. */
public class NativeAdViewAttributes {
    /**
     * Ignores context and offers none of the library's style setters.
     */
    public NativeAdViewAttributes(Context context) {
    }
}
