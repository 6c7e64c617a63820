package com.google.android.gms.ads;

/** Stand-in (see AdError): how a native ad's video plays. */
public class VideoOptions {
    /**
     * Read as a public field here; the library offers getStartMuted instead.
     */
    public final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
