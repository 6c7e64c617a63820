package app.statussaver;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.ViewWallpaperActivity;

import java.util.Objects;

import ads.AdHelper;

/**
 * Ad completion callback that ignores the result string. Kinds 0 and 1 open StatusSaverActivity9,
 * and any other value opens ViewWallpaperActivity.
 */
public final class WallpaperNavigationCallback implements AdHelper.AdCallback {
    public final int kind;
    public final HomeActivity5 activity;

    public WallpaperNavigationCallback(HomeActivity5 homeActivity5, int kind) {
        this.kind = kind;
        this.activity = homeActivity5;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                Activity mAac = this.activity;
                int i = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac);
                mAac.startActivity(new Intent(mAac, StatusSaverActivity9.class));
                return;
            case 1:
                Activity mAac2 = this.activity;
                int i2 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac2);
                mAac2.startActivity(new Intent(mAac2, StatusSaverActivity9.class));
                return;
            default:
                HomeActivity5 homeActivity5 = this.activity;
                int i3 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(homeActivity5);
                // selectedIndex is read when the ad finishes, not when the callback is built, so a
                // later selection is the one passed as "chatWallpaper".
                homeActivity5.startActivity(new Intent(homeActivity5, ViewWallpaperActivity.class).putExtra("chatWallpaper", homeActivity5.selectedIndex));
                return;
        }
    }
}
