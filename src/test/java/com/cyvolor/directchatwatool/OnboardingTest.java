/*
 * Drives the four how-to screens through their continue, skip and previous controls, reading where
 * each click leads from the next started activity. The "appscreennumber" detail picks the screen
 * that the last continue or any skip opens. The "fromsetting" extra, set when the how-to is opened
 * from settings, turns those exits into plain closes. Every exit also closes all earlier steps, so
 * none stays behind the screen that follows.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The how-to steps 1 to 4. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void continueWalksTheStepsAndTheLastOneRoutesByLevel() {
        // With level "2", the finished tour must end on LetsopenActivity2.
        details("{\"adstatus\": \"0\", \"appscreennumber\": \"2\"}");
        Howtouse1_DirectChatHeadActivity step1 = start(Howtouse1_DirectChatHeadActivity.class);
        step1.textContinue.performClick();
        Intent toStep2 = nextIntent();
        assertEquals(Howtouse2_SaverHeadActivity.class.getName(), toStep2.getComponent().getClassName());
        // Each step is started from the intent the previous one fired, so whatever extras it
        // carried reach the next step.
        Howtouse2_SaverHeadActivity step2 = start(Howtouse2_SaverHeadActivity.class, toStep2);
        step2.continueButton.performClick();
        Intent toStep3 = nextIntent();
        assertEquals(Howtouse3_TextToolHeadActivity.class.getName(), toStep3.getComponent().getClassName());
        Howtouse3_TextToolHeadActivity step3 = start(Howtouse3_TextToolHeadActivity.class, toStep3);
        step3.continueButton.performClick();
        Intent toStep4 = nextIntent();
        assertEquals(Howtouse4_ProfileHeadActivity.class.getName(), toStep4.getComponent().getClassName());
        Howtouse4_ProfileHeadActivity step4 = start(Howtouse4_ProfileHeadActivity.class, toStep4);

        step4.continueButton.performClick();
        assertEquals(LetsopenActivity2.class.getName(), nextScreen());
        // All four steps are still alive in the test, so their finishing flags show that the last
        // continue closed the whole chain and not only step 4.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing() && step4.isFinishing());
    }

    @Test
    public void skipRoutesByLevelAndClosesTheEarlierSteps() {
        // Each pair is a quoted level value and the screen a skip must open: "1" and "3" have
        // their own screens, while "0" and the non-numeric "a" both fall back to HomeActivity5.
        String[][] cases = {{"\"1\"", FirstActivity3.class.getName()}, {"\"3\"", LetsopenActivity2.class.getName()},
                {"\"0\"", HomeActivity5.class.getName()}, {"\"a\"", HomeActivity5.class.getName()}};
        for (String[] c : cases) {
            details("{\"appscreennumber\": " + c[0] + "}");
            Howtouse1_DirectChatHeadActivity step1 = start(Howtouse1_DirectChatHeadActivity.class);
            // Steps 1 and 2 are started without intents, so the skip from step 3 must close
            // activities it did not start itself.
            Howtouse2_SaverHeadActivity step2 = start(Howtouse2_SaverHeadActivity.class);
            Howtouse3_TextToolHeadActivity step3 = start(Howtouse3_TextToolHeadActivity.class);
            step3.skipText.performClick();
            assertEquals(c[0], c[1], nextScreen());
            assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
        }
        // The loop leaves level "a" in place, so step 1's own skip control must route to
        // HomeActivity5 as well.
        Howtouse1_DirectChatHeadActivity first = start(Howtouse1_DirectChatHeadActivity.class);
        first.textSkip.performClick();
        assertEquals(HomeActivity5.class.getName(), nextScreen());
    }

    @Test
    public void fromSettingsSkipAndTheLastContinueOnlyCloseTheHowTo() {
        details("{\"appscreennumber\": \"1\"}");
        SettingMenuActivity25 settings = start(SettingMenuActivity25.class);
        settings.howtoLayout.performClick();
        Intent toStep1 = nextIntent();
        // The settings entry marks the how-to with "fromsetting", and step 1 passes the flag on to
        // step 2.
        assertTrue(toStep1.getBooleanExtra("fromsetting", false));
        Howtouse1_DirectChatHeadActivity step1 = start(Howtouse1_DirectChatHeadActivity.class, toStep1);
        step1.textContinue.performClick();
        Intent toStep2 = nextIntent();
        assertTrue(toStep2.getBooleanExtra("fromsetting", false));

        Howtouse2_SaverHeadActivity step2 = start(Howtouse2_SaverHeadActivity.class, toStep2);
        step2.skipText.performClick();
        // No next screen means the skip only closed the how-to instead of routing by level "1".
        assertNull(nextScreen());
        assertTrue(step1.isFinishing() && step2.isFinishing());

        // Step 4 gets the flag directly, so the last continue must also just close when the how-to
        // came from settings.
        Howtouse4_ProfileHeadActivity step4 = start(Howtouse4_ProfileHeadActivity.class, new Intent().putExtra("fromsetting", true));
        step4.continueButton.performClick();
        assertNull(nextScreen());
        assertTrue(step4.isFinishing());
    }

    @Test
    public void previousClosesTheStep() {
        Howtouse2_SaverHeadActivity step2 = start(Howtouse2_SaverHeadActivity.class);
        step2.previousText.performClick();
        assertTrue(step2.isFinishing());
    }

    @Test
    public void inSpecialModeTheHowToIsMarkedSeen() {
        details("{\"splashtour\": \"1\"}");
        Howtouse1_DirectChatHeadActivity step1 = start(Howtouse1_DirectChatHeadActivity.class);
        // The flag in "GgB_Pref" starts false and is set only by continuing from step 1 while
        // "splashtour" is "1".
        assertFalse(app().getSharedPreferences("GgB_Pref", Context.MODE_PRIVATE).getBoolean("isIntro1Check", false));
        step1.textContinue.performClick();
        assertTrue(app().getSharedPreferences("GgB_Pref", Context.MODE_PRIVATE).getBoolean("isIntro1Check", false));
    }
}
