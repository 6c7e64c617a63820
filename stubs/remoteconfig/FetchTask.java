package remoteconfig;

import java.util.concurrent.Callable;

/** Stand-in (see RemoteConfig): applies fetch settings to a RemoteConfig. */
public final class FetchTask implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public FetchTask(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
