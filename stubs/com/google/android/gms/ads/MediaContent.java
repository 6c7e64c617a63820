package com.google.android.gms.ads;

/** Stand-in (see AdError): the media of a native ad. */
public interface MediaContent {
    /**
     * The library's MediaContent also reports aspect ratio, duration and whether it has video.
     */
    VideoController getVideoController();
}
