package com.google.firebase.remoteconfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config (README, stand-ins). There is no Firebase server here: a fetch
 * reads a JSON object of key/values from the file named by the system property
 * {@value #CONFIG_FILE_PROPERTY}, and fails when the property is unset or the file cannot be read
 * or parsed. A value that is itself a JSON object is handed out as its JSON text.
 */
public final class FirebaseRemoteConfig {
    public static final String CONFIG_FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    /** Runs fetches on the calling thread; listeners still hear the result on the main thread. */
    private final Executor executor = Runnable::run;
    private FirebaseRemoteConfigSettings settings;
    private JSONObject active = new JSONObject();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            // The settings are stored but never read, so the fetch timeout has no effect here,
            // unlike Firebase, which bounds each fetch by it.
            this.settings = settings;
            return null;
        });
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            String path = System.getProperty(CONFIG_FILE_PROPERTY);
            if (path == null || path.isEmpty()) {
                throw new IllegalStateException(CONFIG_FILE_PROPERTY + " is not set");
            }
            JSONObject fetched = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            boolean changed = !fetched.toString().equals(active.toString());
            active = fetched;
            return changed;
        });
    }

    /** The activated value of key, or "" when there is none. */
    public String getString(String key) {
        return active.optString(key, "");
    }
}
