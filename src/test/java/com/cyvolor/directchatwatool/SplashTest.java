/*
 * Checks the launch screen end to end. Each test writes a remote config file, starts the splash,
 * lets the main looper run, then reads which screen was started. The fetched appdetail object
 * picks the next screen by appscreennumber, decides whether a how-to screen comes first, and
 * through adstatus sets how long the splash waits. The details are also kept in preferences and on
 * MesgApplication. Offline, a dialog blocks routing until a retry succeeds or the user quits.
 */
package com.cyvolor.directchatwatool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cyvolor.directchatwatool.TestSupport.*;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The launch: remote config, the wait, the routing and the no-internet dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void clearConfig() {
        // Without this, the config path would leak into later tests, and
        // aFailedFetchStillRoutesByDefault relies on no file being set.
        System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
    }

    /**
     * Wraps the given JSON as the appdetail object of a fresh temp file and points
     * CONFIG_FILE_PROPERTY at it. A later call replaces the earlier path.
     */
    private void config(String appdetail) throws Exception {
        File file = temp.newFile();
        Files.write(file.toPath(), ("{\"appdetail\": " + appdetail + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, file.getPath());
    }

    private static BeginSplashActivity1 launch() {
        return start(BeginSplashActivity1.class);
    }

    @Test
    public void routesByScreenNumber() throws Exception {
        // Screen number "1" goes to FirstActivity3 and "2" to LetsopenActivity2, while "0", an
        // unknown "x" and a missing field all end at HomeActivity5.
        String[][] cases = {{"\"1\"", FirstActivity3.class.getName()}, {"\"2\"", LetsopenActivity2.class.getName()},
                {"\"0\"", HomeActivity5.class.getName()},
                {"\"x\"", HomeActivity5.class.getName()}, {null, HomeActivity5.class.getName()}};
        for (String[] c : cases) {
            // adstatus "0" keeps the splash wait short enough that 300 ms of idling reaches
            // routing.
            config(c[0] == null ? "{\"adstatus\": \"0\"}" : "{\"adstatus\": \"0\", \"appscreennumber\": " + c[0] + "}");
            BeginSplashActivity1 splash = launch();
            idle(300);
            assertEquals("appscreennumber " + c[0], c[1], nextScreen());
            // A second nextScreen returning null shows that the splash started exactly one screen.
            assertNull("one screen only", nextScreen());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void fetchedDetailsAreStoredForEveryScreen() throws Exception {
        config("{\"adstatus\": \"0\", \"appscreennumber\": \"2\", \"privacy\": \"https://example.com/p\"}");
        launch();
        idle(300);
        // The details are stored as JSON under app_details in MyAdsPrefs and can also be read
        // through MesgApplication.instance.
        String stored = app().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE).getString("app_details", "");
        assertTrue(stored, stored.contains("\"privacy\":\"https://example.com/p\""));
        assertEquals("2", MesgApplication.instance.getAppDetails().getAppscreennumber());
        assertEquals("https://example.com/p", MesgApplication.instance.getAppDetails().getPrivacy());
    }

    @Test
    public void specialModeShowsTheHowToUntilItIsSeen() throws Exception {
        config("{\"adstatus\": \"0\", \"appscreennumber\": \"1\", \"splashtour\": \"1\"}");
        launch();
        idle(300);
        assertEquals(Howtouse1_DirectChatHeadActivity.class.getName(), nextScreen());

        // Marking isIntro1Check in GgB_Pref as seen makes the next launch skip the how-to and go
        // to screen number 1.
        app().getSharedPreferences("GgB_Pref", Context.MODE_PRIVATE).edit().putBoolean("isIntro1Check", true).commit();
        launch();
        idle(300);
        assertEquals(FirstActivity3.class.getName(), nextScreen());
    }

    @Test
    public void withAdsOnTheSplashWaitsForItsTimer() throws Exception {
        config("{\"adstatus\": \"1\", \"appscreennumber\": \"1\"}");
        launch();
        // With adstatus "1", nothing starts within 5 s, but 1.3 s more triggers routing, so the
        // wait ends somewhere between 5 s and 6.3 s.
        idle(5000);
        assertNull(nextScreen());
        idle(1300);
        assertEquals(FirstActivity3.class.getName(), nextScreen());
    }

    @Test
    public void aFailedFetchStillRoutesByDefault() {
        launch();
        idle(300);
        assertEquals(HomeActivity5.class.getName(), nextScreen());
        assertNull("one screen only", nextScreen());
    }

    @Test
    public void offlineTheDialogRetriesAndQuits() throws Exception {
        config("{\"adstatus\": \"0\", \"appscreennumber\": \"1\"}");
        setOnline(false);
        BeginSplashActivity1 splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // lastRetryClickTime is zeroed before each retry so that an earlier click time does not
        // carry into it.
        splash.lastRetryClickTime = 0;
        dialog.findViewById(R.id.btnRetryNow).performClick();
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        splash.lastRetryClickTime = 0;
        dialog.findViewById(R.id.btnRetryNow).performClick();
        idle(300);
        assertEquals(FirstActivity3.class.getName(), nextScreen());

        setOnline(false);
        BeginSplashActivity1 second = launch();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnQuitapp)).performClick();
        assertTrue(second.isFinishing());
    }
}
