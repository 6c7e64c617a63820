package remoteconfig;

/** Stand-in (see RemoteConfig): hands out the one RemoteConfig. */
public final class RemoteConfigProvider {
    private final RemoteConfig remoteConfig = new RemoteConfig();

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
