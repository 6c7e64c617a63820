/*
 * A callback that AdHelper calls when its ad step ends. It then starts the screen chosen by kind
 * from the stored activity, so one class serves two tiles.
 */
package utils;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.DecorativeText20Activity;
import com.cyvolor.directchatwatool.StatusDownloadedGallery12Activity;

import ads.AdHelper;

/** Runs when an AdHelper ad finishes: 7 opens StatusDownloadedGallery12Activity, 8 DecorativeText20Activity. */
public final class ScreenLaunchAction implements AdHelper.AdCallback {
    public final int kind;
    public final Activity activity;

    public ScreenLaunchAction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        // Only kind 7 opens StatusDownloadedGallery12Activity; any other value, 8 included, opens
        // DecorativeText20Activity.
        activity.startActivity(new Intent(activity, kind == 7 ? StatusDownloadedGallery12Activity.class : DecorativeText20Activity.class));
    }
}
