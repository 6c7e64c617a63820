/*
 * Static helpers shared by the Robolectric tests: they reach the application, drive the main
 * looper, start activities, read started intents and analytics events, fake network state and
 * installed packages, and align external storage with paths the app cached. idle and row advance
 * the paused main looper so posted work and list layout happen before a check; nextIntent and
 * nextScreen consume the queue of started activities one intent per call. sameStorage must run
 * before a test reads or writes shared storage.
 */
package com.cyvolor.directchatwatool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared steps of the tests: the app's details, the network, the installed apps and the screens started. */
final class TestSupport {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the remote app details (MessagePojoApp JSON) as the splash does. */
    static void details(String json) {
        // commit writes synchronously, so a screen started afterwards reads these details.
        app().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE).edit().putString("app_details", json).commit();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs everything due by then,
        // including delayed posts; idle() below runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass changes the caller's intent in place, so the passed intent afterwards names
        // this screen.
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The next intent started from the app, or null. */
    static Intent nextIntent() {
        // Each call removes the intent it returns, so consecutive calls give consecutive launches,
        // and once the queue is empty the result is null.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The class name of the next screen started, or null. */
    static String nextScreen() {
        Intent intent = nextIntent();
        // Implicit intents, such as a share chooser, have no component and also give null.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi network; offline means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Installs a package, as WhatsApp ("com.whatsapp") or its Business app ("com.whatsapp.w4b"). */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Installs an app that the launcher can open. */
    static void installLaunchable(String packageName) {
        install(packageName);
        // The MAIN/LAUNCHER filter on a ".Main" activity is what lets a launch-intent lookup for
        // the package resolve.
        android.content.ComponentName main = new android.content.ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The screen name of the last screen_view logged to analytics, or null. */
    static String lastScreenView() {
        java.util.List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app()).events;
        // Walks from the end so the newest screen_view wins.
        for (int i = events.size() - 1; i >= 0; i--) {
            if ("screen_view".equals(events.get(i).first)) return events.get(i).second.getString("screen_name");
        }
        return null;
    }

    /** The view holder of a list's row, laid out. */
    @SuppressWarnings("unchecked")
    static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        // Scrolling and 100 ms of looper time get the row bound; a position still not laid out
        // gives null, and the cast is to whatever holder type the caller assigns.
        list.scrollToPosition(position);
        idle(100);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** Gives the device its primary shared storage, which the folder picker opens on. */
    static void primaryStorage() {
        android.os.storage.StorageManager storage = (android.os.storage.StorageManager) app().getSystemService(Context.STORAGE_SERVICE);
        // The volume is primary, emulated and mounted, rooted at the external storage directory.
        shadowOf(storage).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                android.os.Environment.getExternalStorageDirectory(), "Internal storage", android.os.Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build());
    }

    /**
     * Robolectric gives each test new storage folders, while the app and FileProvider keep the
     * folders they saw first in static fields: this points the test's external storage at the app's
     * (MediaFiles) and makes FileProvider find its roots again.
     */
    static void sameStorage() throws ReflectiveOperationException {
        String statuses = app.statussaver.MediaFiles.waStatusesDir;
        // The root is everything before the statuses segment in the cached path; if that segment
        // were absent, indexOf would give -1 and substring would throw.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                java.nio.file.Paths.get(statuses.substring(0, statuses.indexOf("/WhatsApp/Media/.Statuses/"))));
        // FileProvider's static sCache of path strategies is cleared by reflection, so the next
        // URI lookup builds its roots from the current storage.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
