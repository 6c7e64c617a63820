package platform;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigProvider;

/**
 * Stand-in for the Firebase app object under the name the splash uses (README, stand-ins): it
 * holds the one component the app asks for, the Remote Config provider.
 */
public final class PlatformApp {
    private static PlatformApp instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    private PlatformApp() {
        components.put(RemoteConfigProvider.class, new RemoteConfigProvider());
    }

    public static synchronized PlatformApp getInstance() {
        if (instance == null) instance = new PlatformApp();
        return instance;
    }

    /** Firebase checks here that the app was not deleted; this one never is. */
    public void checkState() {
    }
}
