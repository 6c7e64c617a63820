/*
 * Navigation step run after an AdHelper ad finishes. The calling screen passes itself and a kind,
 * and onResult starts the next screen from it.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.FirstActivity3;
import com.cyvolor.directchatwatool.Howtouse1_DirectChatHeadActivity;
import com.cyvolor.directchatwatool.Howtouse2_SaverHeadActivity;
import com.cyvolor.directchatwatool.Howtouse3_TextToolHeadActivity;
import com.cyvolor.directchatwatool.ShaketoOpen24Activity;
import com.cyvolor.directchatwatool.TextToolsActivity7;

import ads.AdHelper;

/**
 * Runs when an AdHelper ad finishes: 1 opens ShaketoOpen24Activity, 2 TextToolsActivity7, 3 the
 * third how-to step, 4 FirstActivity3, 5 the how-to from its first step, opened from settings.
 */
public final class InterstitialCallback implements AdHelper.AdCallback {
    /**
     * Kinds 1 to 4 have their own cases; 0, 5 and any other value take the default.
     */
    public final int kind;
    public final Activity activity;

    public InterstitialCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 1:
                activity.startActivity(new Intent(activity, ShaketoOpen24Activity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, TextToolsActivity7.class));
                return;
            case 3:
                // Requires a Howtouse2_SaverHeadActivity. Its fromSettings travels on in the
                // fromsetting extra, as the other how-to steps do.
                activity.startActivity(new Intent(activity, Howtouse3_TextToolHeadActivity.class)
                        .putExtra("fromsetting", ((Howtouse2_SaverHeadActivity) activity).fromSettings));
                return;
            case 4:
                activity.startActivity(new Intent(activity, FirstActivity3.class));
                return;
            default:
                // fromsetting is fixed to true here; the later steps forward their own
                // fromSettings in the same extra.
                activity.startActivity(new Intent(activity, Howtouse1_DirectChatHeadActivity.class).putExtra("fromsetting", true));
        }
    }
}
