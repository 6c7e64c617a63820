package com.google.firebase.remoteconfig;

/** Stand-in (see FirebaseRemoteConfig): fetch settings. */
public final class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public static final class Builder {
        private long fetchTimeoutInSeconds = 60L;

        /**
         * Negative seconds are kept here; Firebase rejects them with IllegalArgumentException.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) {
            this.fetchTimeoutInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
