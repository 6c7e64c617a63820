/*
 * A callback that AdHelper calls when its ad step ends. It then opens the next screen chosen by
 * kind when the action was made, starting it from the stored activity.
 */
package utils;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.QuotesCategoryActivity21;
import com.cyvolor.directchatwatool.TextRepeaterTextActivity18;

import ads.AdHelper;

/** Runs when an AdHelper ad finishes: 6 opens TextRepeaterTextActivity18, 7 QuotesCategoryActivity21. */
public final class NavigationAction implements AdHelper.AdCallback {
    public final int kind;
    public final Activity activity;

    public NavigationAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        // Only kind 6 gives TextRepeaterTextActivity18; every other value, 7 or otherwise, opens
        // QuotesCategoryActivity21.
        activity.startActivity(new Intent(activity, kind == 6 ? TextRepeaterTextActivity18.class : QuotesCategoryActivity21.class));
    }
}
