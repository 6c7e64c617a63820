package com.google.android.gms.ads;

/** Stand-in (see AdError): the video of a native ad; none loads here. */
public abstract class VideoController {
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /**
     * The library's callbacks also include onVideoStart, onVideoPlay, onVideoPause and
     * onVideoMute.
     */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
