/*
 * Robolectric tests of the opening screens: LetsopenActivity2, FirstActivity3, PermissionActivity4
 * and ExitActivity27. Routing depends on the appscreennumber setting and on whether storage
 * permission is held. Link buttons share a click pause that the tests get past by zeroing
 * lastClickTime. Permission results are fed in by calling onRequestPermissionsResult directly.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LetsopenActivity2, FirstActivity3, PermissionActivity4 and ExitActivity27. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {
    /**
     * The two storage permissions that PermissionActivity4 asks for and that the routing checks.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void letsOpenRoutesByLevelAndStorageAccess() {
        // Each case pairs an appscreennumber value (null meaning the key is absent) with the
        // screen the open button must start. "3" leads to the permission screen, "2" and "0" to
        // the home screen, and no value to the start screen.
        String[][] cases = {{"\"3\"", PermissionActivity4.class.getName()}, {"\"2\"", HomeActivity5.class.getName()},
                {"\"0\"", HomeActivity5.class.getName()}, {null, FirstActivity3.class.getName()}};
        for (String[] c : cases) {
            details(c[0] == null ? "{}" : "{\"appscreennumber\": " + c[0] + "}");
            start(LetsopenActivity2.class).findViewById(R.id.clickToOpen).performClick();
            assertEquals("level " + c[0], c[1], nextScreen());
        }
        // With storage already granted, level "3" skips the permission screen and opens the start
        // screen.
        shadowOf(app()).grantPermissions(STORAGE);
        details("{\"appscreennumber\": \"3\"}");
        LetsopenActivity2 open = start(LetsopenActivity2.class);
        open.findViewById(R.id.clickToOpen).performClick();
        assertEquals(FirstActivity3.class.getName(), nextScreen());

        // Back on the open screen goes to the exit screen, not out of the app.
        open.onBackPressed();
        assertEquals(ExitActivity27.class.getName(), nextScreen());
    }

    @Test
    public void firstScreenStartsSharesAndOpensLinks() {
        details("{\"privacy\": \"https://example.com/privacy\"}");
        FirstActivity3 first = start(FirstActivity3.class);
        first.findViewById(R.id.relFirst).performClick();
        assertEquals(HomeActivity5.class.getName(), nextScreen());

        // The share button sends a chooser around an ACTION_SEND whose text ends with the app's
        // own store link.
        first.findViewById(R.id.viewShare).performClick();
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.cyvolor.directchatwatool"));

        // one 2-second pause covers share, privacy and rate
        first.findViewById(R.id.viewPrivacy).performClick();
        // No intent follows, because the pause from the share tap is still running.
        assertNull(nextIntent());

        // Zeroing lastClickTime ends the pause, so the next link tap goes through.
        first.lastClickTime = 0;
        first.findViewById(R.id.viewPrivacy).performClick();
        Intent privacy = nextIntent();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), privacy.getData());

        first.lastClickTime = 0;
        first.findViewById(R.id.viewRate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.cyvolor.directchatwatool"), nextIntent().getData());
    }

    @Test
    public void privacyWithoutAnAddressToastsAndBackFollowsTheLevel() {
        details("{\"appscreennumber\": \"1\"}");
        FirstActivity3 first = start(FirstActivity3.class);
        // No privacy address is set, so the button only toasts and starts nothing.
        first.findViewById(R.id.viewPrivacy).performClick();
        assertEquals("Unable to open", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());

        // Back follows the level: at "1" it opens the exit screen, while at "2" it just finishes
        // the activity and opens nothing.
        first.onBackPressed();
        assertEquals(ExitActivity27.class.getName(), nextScreen());
        details("{\"appscreennumber\": \"2\"}");
        FirstActivity3 second = start(FirstActivity3.class);
        second.onBackPressed();
        assertNull(nextScreen());
        assertTrue(second.isFinishing());
    }

    @Test
    public void permissionScreenAsksThenOpensTheStartScreen() {
        PermissionActivity4 permission = start(PermissionActivity4.class);
        // The grant button asks for both storage permissions with request code 333.
        permission.grantButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(333, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Both granted under code 333 opens the start screen.
        permission.onRequestPermissionsResult(333, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(FirstActivity3.class.getName(), nextScreen());

        // Skip also opens the start screen, and finishes this one so back does not return here.
        permission.skipText.performClick();
        assertEquals(FirstActivity3.class.getName(), nextScreen());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void refusedForGoodTheSettingsDialogOpensTheAppDetails() {
        PermissionActivity4 permission = start(PermissionActivity4.class);
        // Both refused opens the go-to-settings dialog; its yes button opens the app details page
        // for com.cyvolor.directchatwatool.
        permission.onRequestPermissionsResult(333, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yesSetting).performClick();
        Intent settings = nextIntent();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:com.cyvolor.directchatwatool"), settings.getData());
    }

    @Test
    public void exitNoGoesBackAndYesClosesTheApp() {
        ExitActivity27 exit = start(ExitActivity27.class);
        // No only finishes the exit screen; yes also finishes it, on a new instance so the two
        // taps are checked apart.
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
        ExitActivity27 again = start(ExitActivity27.class);
        again.yesButton.performClick();
        assertTrue(again.isFinishing());
    }
}
