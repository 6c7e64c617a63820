/*
 * Navigation step run after an AdHelper ad finishes, whatever the result string. The calling
 * screen passes itself and a kind, and onResult starts the next screen from it. Kind 4 also tears
 * down the how-to sequence, finishing each step screen through its static instance field.
 */
package app.statussaver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvolor.directchatwatool.ChatToolsActivity6;
import com.cyvolor.directchatwatool.DirectChatActivity8;
import com.cyvolor.directchatwatool.FirstActivity3;
import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.Howtouse1_DirectChatHeadActivity;
import com.cyvolor.directchatwatool.Howtouse2_SaverHeadActivity;
import com.cyvolor.directchatwatool.Howtouse3_TextToolHeadActivity;
import com.cyvolor.directchatwatool.Howtouse4_ProfileHeadActivity;
import com.cyvolor.directchatwatool.LetsopenActivity2;
import com.cyvolor.directchatwatool.MesgApplication;
import com.cyvolor.directchatwatool.Models.MessagePojoApp;
import com.cyvolor.directchatwatool.ViewProfile17Activity;

import ads.AdHelper;

/**
 * Runs when an AdHelper ad finishes: 0 opens DirectChatActivity8, 1 ViewProfile17Activity, 2
 * ChatToolsActivity6, 3 the second how-to step, 4 ends the how-to from its last step, 5 opens
 * HomeActivity5.
 */
public final class DirectChatCallback implements AdHelper.AdCallback {
    /**
     * Any value other than 0 to 4 falls to the default, which opens HomeActivity5.
     */
    public final int kind;
    public final Activity activity;

    public DirectChatCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, DirectChatActivity8.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, ViewProfile17Activity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, ChatToolsActivity6.class));
                return;
            case 3:
                // Requires activity to be a Howtouse1_DirectChatHeadActivity; its fromSettings
                // travels on as the fromsetting extra.
                activity.startActivity(new Intent(activity, Howtouse2_SaverHeadActivity.class)
                        .putExtra("fromsetting", ((Howtouse1_DirectChatHeadActivity) activity).fromSettings));
                return;
            case 4:
                // As the Skip of step 3: from settings the how-to only closes, otherwise the screen
                // level picks the next screen.
                if (!((Howtouse4_ProfileHeadActivity) activity).fromSettings) {
                    // If the details are null or the screen number isn't an integer, the exception
                    // is swallowed and level stays 0.
                    MessagePojoApp details = MesgApplication.mInstance.getAppDetails();
                    int level = 0;
                    try {
                        level = Integer.parseInt(details.getAppscreennumber());
                    } catch (Exception ignored) {
                    }
                    // For example, "2" or higher opens LetsopenActivity2, "1" opens
                    // FirstActivity3, and "0", a negative number or "abc" opens HomeActivity5.
                    Class<?> next = level >= 2 ? LetsopenActivity2.class : level >= 1 ? FirstActivity3.class : HomeActivity5.class;
                    activity.startActivity(new Intent(activity, next));
                }
                // Null entries are skipped, so steps already gone or never opened cause no error.
                for (Activity step : new Activity[]{Howtouse1_DirectChatHeadActivity.instance,
                        Howtouse2_SaverHeadActivity.instance, Howtouse3_TextToolHeadActivity.instance}) {
                    if (step != null) step.finish();
                }
                // The last step finishes after the others, whether or not a next screen was
                // started.
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, HomeActivity5.class));
        }
    }
}
