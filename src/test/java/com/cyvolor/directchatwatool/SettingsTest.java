/*
 * Drives the settings screen under Robolectric. When the app details carry a privacy address, it
 * checks the version label and checks that share, rate and privacy each fire the expected intent.
 * When activity checking is on and there is no address, it checks the toasts shown instead.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SettingMenuActivity25. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final Uri PLAY_PAGE = Uri.parse("https://play.google.com/store/apps/details?id=com.cyvolor.directchatwatool");

    @Test
    public void sharesRatesOpensPrivacyAndShowsTheVersion() {
        // details is given JSON holding only the privacy address, which the privacy click opens
        // later.
        details("{\"privacy\": \"https://example.com/privacy\"}");
        SettingMenuActivity25 settings = start(SettingMenuActivity25.class);
        assertEquals("v18.0", ((TextView) settings.findViewById(R.id.infoTextVersion)).getText().toString());

        settings.shareLayout.performClick();
        // The share click starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY_PAGE.toString()));

        // lastClickTime is zeroed before each later click so that the previous click's time does
        // not carry into it.
        settings.lastClickTime = 0;
        settings.rateLayout.performClick();
        Intent rate = nextIntent();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(PLAY_PAGE, rate.getData());

        settings.lastClickTime = 0;
        settings.privacyLayout.performClick();
        assertEquals(Uri.parse("https://example.com/privacy"), nextIntent().getData());
    }

    @Test
    public void withoutAHandlerOrAnAddressItSaysSo() {
        // With activity checks on, an intent that nothing resolves cannot be started, so rate and
        // privacy fall back to toasts and no intent is recorded.
        shadowOf(app()).checkActivities(true);
        SettingMenuActivity25 settings = start(SettingMenuActivity25.class);
        settings.rateLayout.performClick();
        assertEquals("Unable to find app", ShadowToast.getTextOfLatestToast());
        settings.lastClickTime = 0;
        settings.privacyLayout.performClick();
        assertEquals("Unable to open", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }
}
