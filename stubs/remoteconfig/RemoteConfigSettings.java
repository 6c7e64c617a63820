package remoteconfig;

/** Stand-in (see RemoteConfig): fetch settings. */
public final class RemoteConfigSettings {
    public final long fetchTimeoutInSeconds;

    public RemoteConfigSettings(Builder builder, Object unused) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public static final class Builder {
        public long fetchTimeoutInSeconds = 60L;
    }
}
