/*
 * Robolectric tests of the ad gate that screens pass through. Each test feeds a settings JSON
 * through details, sets AdHelper.maxLevel, and starts a screen with start. It then clicks and
 * reads the next started screen or intent with nextScreen or nextIntent; idle runs the pending
 * main-thread work, such as a failed ad load. AdHelper's pacing lives in static fields, so the
 * @After step puts it back for the next test.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AdHelper;

/** The ad gate in front of the screens, the creative icons and the screen views. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    /**
     * AdHelper keeps maxLevel and its pacing in static fields that outlive one test. Resetting to
     * 3 and initializing again stops one test's click count from shifting the next.
     */
    @After
    public void resetPacing() {
        AdHelper.maxLevel = 3;
        AdHelper.initialize();
    }

    @Test
    public void withAdsOffTheNextScreenOpensAtOnce() {
        // With adstatus "0" no ad is tried, so even at maxLevel 1 the tap opens HomeActivity5 at
        // once.
        details("{\"adstatus\": \"0\", \"fbinter\": \"placement\"}");
        AdHelper.maxLevel = 1;
        start(FirstActivity3.class).findViewById(R.id.relFirst).performClick();
        assertEquals(HomeActivity5.class.getName(), nextScreen());
    }

    @Test
    public void withAdsOnItOpensOnceTheInterstitialHasNoFill() {
        // With ads on and maxLevel 2, the first tap goes straight through and the second waits on
        // an interstitial. The ad is tried only when the tap count reaches maxLevel.
        details("{\"adstatus\": \"1\", \"fbinter\": \"placement\"}");
        AdHelper.maxLevel = 2;
        FirstActivity3 first = start(FirstActivity3.class);
        first.findViewById(R.id.relFirst).performClick();
        assertEquals("below maxLevel no ad is tried", HomeActivity5.class.getName(), nextScreen());
        first.findViewById(R.id.relFirst).performClick();
        assertNull("the ad is loading", nextScreen());
        // Running the looper lets the ad load fail with no fill; the gate then runs its callback
        // and the next screen opens anyway.
        idle();
        assertEquals(HomeActivity5.class.getName(), nextScreen());
    }

    @Test
    public void creativeIconsShowOnlyWithAdsAnAddressAndNetwork() {
        // The promo icon needs three things: ads on, a letstartpage_url, and a network. The first
        // three starts each drop one of them and expect GONE.
        String url = "https://example.com/promo";
        details("{\"adstatus\": \"0\", \"letstartpage_url\": \"" + url + "\"}");
        assertEquals(View.GONE, start(LetsopenActivity2.class).findViewById(R.id.imgCreativeIcon1).getVisibility());
        details("{\"adstatus\": \"1\"}");
        assertEquals(View.GONE, start(LetsopenActivity2.class).findViewById(R.id.imgCreativeIcon1).getVisibility());
        details("{\"adstatus\": \"1\", \"letstartpage_url\": \"" + url + "\"}");
        setOnline(false);
        assertEquals(View.GONE, start(LetsopenActivity2.class).findViewById(R.id.imgCreativeIcon1).getVisibility());

        setOnline(true);
        View icon = start(LetsopenActivity2.class).findViewById(R.id.imgCreativeIcon1);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // The session extra marks a Custom Tabs intent, so the address opens in a tab and not as a
        // plain view intent.
        Intent tab = nextIntent();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(url), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void eachScreenLogsItsScreenView() {
        // Pairs each screen class with the screen-view name it must log when started;
        // lastScreenView reads back the last name logged.
        Object[][] screens = {{LetsopenActivity2.class, "Lets Start Activity"}, {FirstActivity3.class, "Start Activity"},
                {PermissionActivity4.class, "Permission Activity"}, {ExitActivity27.class, "Exit Activity"},
                {Howtouse1_DirectChatHeadActivity.class, "Howtouse 1 Activity"}, {Howtouse2_SaverHeadActivity.class, "Howtouse 2 Activity"},
                {Howtouse3_TextToolHeadActivity.class, "Howtouse 3 Activity"}, {Howtouse4_ProfileHeadActivity.class, "Howtouse 4 Activity"}};
        for (Object[] screen : screens) {
            // asSubclass turns the raw Class from the Object table back into an Activity class,
            // which start needs; a wrong entry would throw here.
            start(((Class<?>) screen[0]).asSubclass(Activity.class));
            assertEquals(screen[1], lastScreenView());
        }
    }
}
