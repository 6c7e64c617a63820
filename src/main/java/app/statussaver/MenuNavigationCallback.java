/*
 * Ad callback that launches a screen from HomeActivity5 when onResult is called, chosen by kind. 0
 * opens VideoSplitterActivity13, 1 and 2 both open StatusSaverActivity9, and any other value opens
 * MoreWallpaperActivity. The result string is never read.
 */
package app.statussaver;

import android.content.Intent;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.MoreWallpaperActivity;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.VideoSplitterActivity13;

import java.util.Objects;

import ads.AdHelper;

public final class MenuNavigationCallback implements AdHelper.AdCallback {
    public final int kind;
    public final HomeActivity5 activity;

    public MenuNavigationCallback(HomeActivity5 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                // Each branch runs requireNonNull first, so a callback built with a null activity
                // fails with NullPointerException instead of starting anything.
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, VideoSplitterActivity13.class));
                return;
            case 1:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, StatusSaverActivity9.class));
                return;
            case 2:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, StatusSaverActivity9.class));
                return;
            default:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, MoreWallpaperActivity.class));
                return;
        }
    }
}
