/*
 * Callback that an ad step ends with: whatever the kind or result, onResult starts
 * FancyFontFamilyActivity19 from the stored activity.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.FancyFontFamilyActivity19;

import ads.AdHelper;

/** Runs when an AdHelper ad finishes: 6 opens FancyFontFamilyActivity19. */
public final class LaunchAction implements AdHelper.AdCallback {
    public final int kind;
    public final Activity activity;

    public LaunchAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        // The result string is not read, so a skipped, failed or closed ad all lead to this same
        // screen.
        activity.startActivity(new Intent(activity, FancyFontFamilyActivity19.class));
    }
}
