/*
 * Ad callback that launches a screen from HomeActivity5 when onResult is called. Kind 0 or 1 opens
 * StatusSaverActivity9, and any other kind opens ViewWallpaperActivity carrying the activity's
 * selectedIndex.
 */
package app.statussaver;

import android.content.Intent;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.ViewWallpaperActivity;

import java.util.Objects;

import ads.AdHelper;

public final class WallpaperNavigationCallback implements AdHelper.AdCallback {
    public final int kind;
    public final HomeActivity5 activity;

    public WallpaperNavigationCallback(HomeActivity5 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, StatusSaverActivity9.class));
                return;
            case 1:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, StatusSaverActivity9.class));
                return;
            default:
                Objects.requireNonNull(activity);
                // selectedIndex is read when onResult runs, not when the callback is built, so the
                // latest value on the activity is what gets sent under the extra key
                // chatWallpaper.
                activity.startActivity(new Intent(activity, ViewWallpaperActivity.class).putExtra("chatWallpaper", activity.selectedIndex));
                return;
        }
    }
}
