package com.facebook.ads;

/** Stand-in (see Ad): banner sizes. */
public enum AdSize {
    /**
     * The library has more sizes, such as BANNER_HEIGHT_90.
     */
    BANNER_HEIGHT_50
}
